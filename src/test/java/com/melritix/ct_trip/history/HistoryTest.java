/*
 * Tests HistoryDatabase, which stores searched trips with a creation time. The city selection
 * screen prunes a guest's records older than two days, the database keeps only the ten newest, and
 * a delete removes only an exact time.
 */
package com.melritix.ct_trip.history;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.tk.activity.StartCitySelectActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private static final long DAY = 24 * 3600 * 1000L;

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/**
	 * Stores a record with a fixed start city and returns its time, so callers can compare it with
	 * getCreateTimes.
	 */
	private static String save(HistoryDatabase db, String endName, String createTime) {
		HistoryRecord record = new HistoryRecord();
		record.setStartCityId("320100");
		record.setStartCityName("南京");
		record.setEndName(endName);
		record.setCreateTime(createTime);
		db.saveRecord(record);
		return createTime;
	}

	@Test
	public void guestSearchesOlderThanTwoDaysArePrunedByTheCityScreen() throws Exception {
		HistoryDatabase db = new HistoryDatabase(Device.app());
		long now = System.currentTimeMillis();
		save(db, "苏州", DateUtil.dateToStringForHistory(new Date(now - 5 * DAY)));
		String yesterday = save(db, "无锡", DateUtil.dateToStringForHistory(new Date(now - DAY)));
		String today = save(db, "常州", DateUtil.dateToStringForHistory(new Date(now)));
		Constant.userId = "";
		// NOWTIME is the reference for pruning: the record from five days back goes, while
		// yesterday's and today's stay, newest first.
		Constant.NOWTIME = DateUtil.dateToStringForHistory(new Date(now));
		Robolectric.buildActivity(StartCitySelectActivity.class).create();
		assertEquals(Arrays.asList(today, yesterday), new HistoryDatabase(Device.app()).getCreateTimes());
	}

	@Test
	public void keepsTheNewestTenAndDeletesOnlyTheGivenTime() throws Exception {
		HistoryDatabase db = new HistoryDatabase(Device.app());
		List<String> names = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			// Times from 10:00:11 to 10:00:22 make each record newer than the one before, and
			// names is built newest first to match getRecords.
			save(db, "站" + i, "2024-05-01 10:00:" + (10 + i));
			names.add(0, "站" + i);
		}
		List<HistoryRecord> records = db.getRecords();
		assertEquals(10, records.size());
		for (int i = 0; i < 10; i++) {
			assertEquals(names.get(i), records.get(i).getEndName());
		}
		// A time carrying quotes and an OR clause matches no record, so only the second call
		// removes one: 10 become 9, and 站11 is the newest left.
		db.deleteByCreateTime("2024-05-01 10:00:22' OR '1'='1");
		db.deleteByCreateTime("2024-05-01 10:00:22");
		assertEquals(9, db.getRecords().size());
		assertEquals("站11", db.getRecords().get(0).getEndName());
	}
}
