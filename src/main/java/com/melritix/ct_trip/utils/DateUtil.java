/*
 * Converts between yyyy-MM-dd strings, Date and Calendar, and derives neighbouring days, weekday
 * names and the position of a day inside a pre-sale window. Every helper parses through
 * stringToDate, which creates a new SimpleDateFormat on each call.
 */
package com.melritix.ct_trip.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	private static final String DAY_FORMAT = "yyyy-MM-dd";
	private static final String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	// 日期格式 yyyy-MM-dd；解析失败返回 null
	public static Date stringToDate(String date) {
		try {
			return new SimpleDateFormat(DAY_FORMAT).parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Calendar stringToCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		// An unparseable string makes stringToDate return null, and setTime then throws a
		// NullPointerException, so every helper built on this fails the same way.
		calendar.setTime(stringToDate(date));
		return calendar;
	}

	// 历史记录的创建时间，可由 stringToDate 读回（精确到天）
	public static String dateToStringForHistory(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public static String getSpecifiedDayAfter(String date) {
		return addDays(date, 1);
	}

	public static String getSpecifiedDayBefore(String date) {
		return addDays(date, -1);
	}

	private static String addDays(String date, int days) {
		Calendar calendar = stringToCalendar(date);
		// Calendar.add carries over month and year boundaries, so the day after the last day of a
		// month is the first day of the next.
		calendar.add(Calendar.DATE, days);
		return new SimpleDateFormat(DAY_FORMAT).format(calendar.getTime());
	}

	public static String getWeekOfDate(String date) {
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 indexes WEEK_DAYS starting at 周日.
		return WEEK_DAYS[stringToCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
	}

	// 返回 {年, 月(1-12), 日}
	public static int[] getYMD(String date) {
		Calendar calendar = stringToCalendar(date);
		return new int[] { calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH) };
	}

	/**
	 * 判断日期在预售期内的位置：101 前后都可选，102 无前一天，103 无后一天，105 前后都不可选
	 */
	public static int isInDateRange(String date, String stDate, String maxSellDay) {
		Date day = stringToDate(date);
		// A day on or before stDate has no earlier choice, and one on or after maxSellDay has no
		// later one. If stDate equals maxSellDay and the day equals both, the result is 105.
		boolean noBefore = !day.after(stringToDate(stDate));
		boolean noAfter = !day.before(stringToDate(maxSellDay));
		if (noBefore && noAfter) {
			return 105;
		} else if (noBefore) {
			return 102;
		} else if (noAfter) {
			return 103;
		}
		return 101;
	}
}
