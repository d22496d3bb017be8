package com.melritix.ct_trip.tk.passenger;

/**
 * PriceChange Fragment通知宿主Activity
 * 
 */
public interface ChildSeatChangeListener {

	/**
	 * 显示购票须知
	 */
	public void showBuyNotice();
}
