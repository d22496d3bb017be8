/*
 * Formats the tapped cell's date and passes it to the owning fragment's listener, which
 * CalendarMonthFragment sets in onAttach from its activity.
 */
package com.melritix.ct_trip.tk.selectdate;

import android.view.View;

import com.melritix.ct_trip.widget.cal.CalendarCell;
import com.melritix.ct_trip.widget.cal.OnCellItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 点击日期后把选中的日期传给监听者
 *
 */
class CalendarCellClickListener implements OnCellItemClickListener {
	final CalendarMonthFragment fragment;
	CalendarCellClickListener(CalendarMonthFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onCellItemClick(View view, CalendarCell cell) {
		// A new formatter is built on each tap; the pattern gives a zero-padded year, month and
		// day joined by hyphens, e.g. month 3 day 5 ends in "-03-05".
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String date = bartDateFormat.format(cell.getDate().getTime());
		this.fragment.listener.onDateSelected(date);
	}
}
