/*
 * Starts one OrderListThread per loadOrderList call and keeps two separate parsed replies. A
 * replacing load goes to orderList and an appended page goes to moreOrderList, so a "more" load
 * never overwrites the current first page.
 */
package com.melritix.ct_trip.orders.request;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.orders.bean.OrderListBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 
 * 启动线程发送请求，结果通过 handler 通知
 * 
 */
public class OrderListRequest extends JsonParseBaseUtil {
	Context context;
	Handler handler;

	public OrderListRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * This is written only when replaceList is true.
	 */
	OrderListBean orderList;
	/**
	 * This is written only when replaceList is false. It holds just the newly fetched page, not
	 * the combined list.
	 */
	OrderListBean moreOrderList;

	public OrderListBean getOrderList() {
		return orderList;
	}

	public void loadOrderList(String page, boolean replaceList) {
		OrderListThread f = new OrderListThread(this, page, replaceList);
		f.start();
	}

	public OrderListBean getMoreOrderList() {
		return moreOrderList;
	}

}
