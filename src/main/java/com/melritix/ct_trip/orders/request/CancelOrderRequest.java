/*
 * Starts a CancelOrderThread for each cancelOrder call. That thread posts the request, stores the
 * parsed reply in canlOrder and reports progress through handler. Callers should read getCanlOrder
 * only after the handler has received a result code.
 */
package com.melritix.ct_trip.orders.request;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.orders.bean.CanlOrderBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 
 * 启动线程发送请求，结果通过 handler 通知
 * 
 */
public class CancelOrderRequest extends JsonParseBaseUtil {
	Context context;
	Handler handler;

	public CancelOrderRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;

	}

	CanlOrderBean canlOrder;

	public CanlOrderBean getCanlOrder() {
		return canlOrder;
	}

	/**
	 * Each call starts a new, independent thread. Calling it twice for the same order sends two
	 * requests, and whichever reply is parsed last stays in canlOrder.
	 */
	public void cancelOrder(String orderId) {
		CancelOrderThread f = new CancelOrderThread(this, orderId);
		f.start();
	}

}
