package com.melritix.ct_trip.my.bonus_account.adapter;

/**
 * 数据监听器
 */
public interface DataListener {
	/**
	 * 数据发生变化时回调
	 */
	public void onDataChanged();
}
