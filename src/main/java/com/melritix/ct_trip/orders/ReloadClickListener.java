/*
 * Restarts the order list after a load error. It shows the loading panel, hides the error panel,
 * sets autoLoad so the next 103 message builds a fresh adapter, and requests page "1".
 */
package com.melritix.ct_trip.orders;

import android.view.View;

import com.melritix.ct_trip.orders.request.OrderListRequest;

/**
 * 加载出错后重新请求订单列表
 */
class ReloadClickListener implements View.OnClickListener {
	final MyOrderHandler handler;

	/**
	 * @param handler "我的订单"界面处理消息的handler实例
	 */
	ReloadClickListener(MyOrderHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);

		handler.activity.autoLoad = true;
		// A new loader replaces the old one, because the handler reads the results from the
		// activity's orderListLoader field.
		handler.activity.orderListLoader = new OrderListRequest(handler.activity, handler.activity.handler);
		handler.activity.orderListLoader.loadOrderList("1", true);
	}
}
