/*
 * Opens history.db at version 1 and creates its single history table the first time. Every column
 * except the autoincrement _id is TEXT.
 */
package com.melritix.ct_trip.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "history.db";
	/**
	 * onUpgrade is empty, so raising VERSION alone leaves an existing table as it is.
	 */
	private static final int VERSION = 1;

	public HistoryOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	// 查询历史记录表
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet.
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, stationMapIds TEXT, "
				+ "startCityId TEXT, startCityName TEXT, startEndTypeId TEXT, routeName TEXT, "
				+ "endTypeId TEXT, endName TEXT, endId TEXT, logType TEXT, createTime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
