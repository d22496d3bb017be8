/*
 * Callback the passenger refund adapter's context must implement for check changes.
 */
package com.melritix.ct_trip.orders.adapter;

public interface RefundFeeListener {
	/**
	* checkList选中状态改变时的监听
	*/
	void onItemChecked(int position,boolean checked);
}
