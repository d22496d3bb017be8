package com.melritix.ct_trip.widget.cal;

import java.util.Calendar;

// 日历中的一天
public class CalendarCell {
	private Calendar date;

	public CalendarCell(Calendar date) {
		this.date = date;
	}

	public Calendar getDate() {
		return date;
	}
}
