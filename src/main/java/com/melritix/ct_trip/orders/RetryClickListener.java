/*
 * Retries the order list after a network error. It shows the loading panel, hides the error panel,
 * sets autoLoad so the next 103 message builds a fresh adapter, and requests page "1".
 */
package com.melritix.ct_trip.orders;

import android.view.View;

import com.melritix.ct_trip.orders.request.OrderListRequest;

/**
 * 我的订单的重新请求
 */
class RetryClickListener implements View.OnClickListener{
	final MyOrderHandler handler;

	/**
	 * constructor
	 *
	 * @param handler "我的订单"中处理消息的handler实例
	 */
	RetryClickListener(MyOrderHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);

		handler.activity.autoLoad = true;
		// Replaces orderListLoader, because the handler's 103 case reads the new list from that
		// field.
		handler.activity.orderListLoader = new OrderListRequest(handler.activity, handler.activity.handler);
		handler.activity.orderListLoader.loadOrderList("1", true);
	}
}
