/*
 * Passes the tapped row position to openOrderDetail with false, whereas the handler's message 88
 * passes true for the same call.
 */
package com.melritix.ct_trip.orders;

import android.view.View;
import android.widget.AdapterView;

/**
 * 在“我的订单”列表中，点击某个项目时打开订单详情
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity activity;

	/**
	 * @param activity MyOrderActivity实例
	 */
	OrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openOrderDetail(position, false);
	}
}
