/*
 * Starts an OrderDetailThread for each loadOrderDetail call, handing it this object's context and
 * handler. The thread fills orderDetail, so getOrderDetail is meaningful only after the handler
 * reports 103 or 104.
 */
package com.melritix.ct_trip.orders.request;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 
 * 启动线程发送请求，结果通过 handler 通知
 * 
 */
public class OrderDetailRequest extends JsonParseBaseUtil {
	Context context;
	Handler handler;

	public OrderDetailRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	OrderDetailBean orderDetail;

	public OrderDetailBean getOrderDetail() {
		return orderDetail;
	}

	/**
	 * Each call spawns a separate thread. Overlapping calls can overwrite orderDetail in any
	 * order.
	 */
	public void loadOrderDetail(String orderId) {
		OrderDetailThread f = new OrderDetailThread(this, orderId);
		f.start();
	}

}
