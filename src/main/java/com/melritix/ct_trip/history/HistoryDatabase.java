/*
 * Keeps trip history in a SQLite "history" table, opened writable once on construction, and maps
 * its rows to and from HistoryRecord. Reads return rows ordered by descending _id, a save inserts
 * a row and then trims the table to at most 10 rows inside one transaction, and deletion is keyed
 * by createTime. getRecords and getCreateTimes share the same ordering, so their positions line
 * up.
 */
package com.melritix.ct_trip.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class HistoryDatabase {
	private HistoryOpenHelper helper;
	private SQLiteDatabase database;

	public HistoryDatabase(Context context) {
		helper = new HistoryOpenHelper(context);
		// Opening happens on the calling thread and the handle is reused by every method.
		database = helper.getWritableDatabase();
	}

	// 查询所有历史记录列表
	public List<HistoryRecord> getRecords() {
		List<HistoryRecord> records = new ArrayList<HistoryRecord>();
		Cursor cursor = database.rawQuery("SELECT * FROM history ORDER BY _id DESC", null);
		while (cursor.moveToNext()) {
			HistoryRecord record = new HistoryRecord();
			// Each column is located by name on every row.
			record.setStationMapIds(cursor.getString(cursor.getColumnIndex("stationMapIds")));
			record.setStartCityId(cursor.getString(cursor.getColumnIndex("startCityId")));
			record.setStartCityName(cursor.getString(cursor.getColumnIndex("startCityName")));
			record.setStartEndTypeId(cursor.getString(cursor.getColumnIndex("startEndTypeId")));
			record.setRouteName(cursor.getString(cursor.getColumnIndex("routeName")));
			record.setEndTypeId(cursor.getString(cursor.getColumnIndex("endTypeId")));
			record.setEndName(cursor.getString(cursor.getColumnIndex("endName")));
			record.setEndId(cursor.getString(cursor.getColumnIndex("endId")));
			record.setLogType(cursor.getString(cursor.getColumnIndex("logType")));
			record.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
			records.add(record);
		}
		cursor.close();
		return records;
	}

	// 删除单条历史记录
	public void deleteByCreateTime(String createTime) {
		// Removes every row with this createTime, so duplicates all go at once.
		database.delete("history", "createTime = ?", new String[] { createTime });
	}

	/**
	 * Returns true when insert produced a positive row id; insert yields -1 on failure, giving
	 * false.
	 */
	public boolean saveRecord(HistoryRecord record) {
		boolean result = true;
		long rowId = 0;
		try {
			database.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("stationMapIds", record.getStationMapIds());
			values.put("startCityId", record.getStartCityId());
			values.put("startCityName", record.getStartCityName());
			values.put("startEndTypeId", record.getStartEndTypeId());
			values.put("routeName", record.getRouteName());
			values.put("endTypeId", record.getEndTypeId());
			values.put("endName", record.getEndName());
			values.put("endId", record.getEndId());
			values.put("logType", record.getLogType());
			values.put("createTime", record.getCreateTime());
			rowId = database.insert("history", null, values);
			// The row count is taken after the insert, so it includes the new row.
			Cursor cursor = database.query("history", null, null, null, null, null, null);
			long count = cursor.getCount();
			cursor.close();
			// keep at most 10 entries: drop the oldest one
			if (count > 10) {
				// The query yields a single row holding the smallest _id, which the loop stores in
				// maxId.
				Cursor c = database.rawQuery("SELECT MIN(_id) FROM history", null);
				int maxId = 0;
				while (c.moveToNext()) {
					maxId = c.getInt(0);
				}
				c.close();
				database.delete("history", "_id = " + maxId, null);
			}
			// If anything above throws, this is skipped and endTransaction rolls back both the
			// insert and the trim, and the exception propagates to the caller.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		result = rowId > 0;
		return result;
	}

	/**
	 * Returns createTime values in the same order as getRecords.
	 */
	public List<String> getCreateTimes() {
		List<String> records = new ArrayList<String>();
		Cursor cursor = database.rawQuery("SELECT * FROM history ORDER BY _id DESC", null);
		while (cursor.moveToNext()) {
			records.add(cursor.getString(cursor.getColumnIndex("createTime")));
		}
		cursor.close();
		return records;
	}
}
