package com.melritix.ct_trip.tk.selectdate;

/**
 * The host activity of CalendarMonthFragment must implement this, or attaching fails.
 */
public interface DateSelectListener {
	
	/**
	 * 当点击日期的时候传递日期
	 * @param date 日期
	 */
	public void onDateSelected(String date);
}
