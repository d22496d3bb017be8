/*
 * Starts an OrderStatusThread per checkOrderStatus call. The thread stores the parsed reply in
 * orderStatus and notifies handler. It also carries an enabled flag fixed at construction.
 */
package com.melritix.ct_trip.orders.request;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.orders.bean.OrderStatusBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 
 * 启动线程发送请求，结果通过 handler 通知
 * 
 */
public class OrderStatusRequest extends JsonParseBaseUtil {
	Context context;
	/**
	 * This is only stored and returned by isEnabled. checkOrderStatus starts its thread whatever
	 * the value.
	 */
	private boolean enabled = true;
	Handler handler;

	public OrderStatusRequest(Context context, Handler handler, boolean enabled) {
		this.context = context;
		this.handler = handler;
		this.enabled = enabled;
	}

	OrderStatusBean orderStatus;

	public OrderStatusBean getOrderStatus() {
		return orderStatus;
	}

	public void checkOrderStatus(String orderId) {
		OrderStatusThread f = new OrderStatusThread(this, orderId);
		f.start();
	}

	public boolean isEnabled() {
		return enabled;
	}

}
