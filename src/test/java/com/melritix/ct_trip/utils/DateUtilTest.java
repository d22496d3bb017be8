/*
 * Checks DateUtil's yyyy-MM-dd day arithmetic, weekday labels, round trips through date strings
 * and the codes of isInDateRange, on the plain JVM.
 */
package com.melritix.ct_trip.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void dayShiftsCrossMonthAndYearEndsAndWeekLabelsFollow() {
		// 2024 is a leap year, so Feb 29 follows Feb 28 and comes before Mar 1; Mar 3 2024 is a
		// Sunday and Mar 9 is a Saturday.
		assertEquals("2024-02-29", DateUtil.getSpecifiedDayAfter("2024-02-28"));
		assertEquals("2025-01-01", DateUtil.getSpecifiedDayAfter("2024-12-31"));
		assertEquals("2024-02-29", DateUtil.getSpecifiedDayBefore("2024-03-01"));
		assertEquals("周日", DateUtil.getWeekOfDate("2024-03-03"));
		assertEquals("周六", DateUtil.getWeekOfDate("2024-03-09"));
	}

	@Test
	public void timesWithAClockReadBackAsTheirDay() {
		// In this old constructor, year 124 and month 1 mean 2024 and February; the round trip
		// lands on midnight of Feb 29, so the time of day is dropped.
		Date created = new Date(124, 1, 29, 23, 59, 58);
		assertEquals(new Date(124, 1, 29), DateUtil.stringToDate(DateUtil.dateToStringForHistory(created)));
		assertArrayEquals(new int[] { 2024, 2, 29 }, DateUtil.getYMD("2024-02-29 13:05:00"));
	}

	@Test
	public void rangeCodesTellWhichNeighbourDaysCanBeChosen() {
		// A day inside the range gives 101, the first day gives 102, the last day gives 103, and a
		// one-day range gives 105.
		assertEquals(101, DateUtil.isInDateRange("2024-03-05", "2024-03-01", "2024-03-10"));
		assertEquals(102, DateUtil.isInDateRange("2024-03-01", "2024-03-01", "2024-03-10"));
		assertEquals(103, DateUtil.isInDateRange("2024-03-10", "2024-03-01", "2024-03-10"));
		assertEquals(105, DateUtil.isInDateRange("2024-03-01", "2024-03-01", "2024-03-01"));
	}
}
