/*
 * Starts the pay-page requests and holds their results for the UI. Each load method spawns a new
 * thread that fills a package-private field here and then posts a message code to the handler, so
 * the getters return null until that message has arrived. Calling a load method twice starts two
 * threads that write the same field, and the later reply wins.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.tk.bean.pay.NoNeedPayBean;
import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 订单支付页数据加载：支付信息、支付前的最新余额
 */
public class OrderLoader extends JsonParseBaseUtil {
	Context context;
	Handler handler;
	OrderPayInfoBean orderPayInfo;
	OrderPayInfoBean newBalanceBean;
	NoNeedPayBean noNeedPayBean;

	public OrderLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 读取订单支付信息，结果消息103
	 */
	public void loadOrderPayInfo(String userId, String orderId, String cityId) {
		Thread thread = new OrderPayInfoTask(this, userId, orderId, cityId);
		thread.start();
	}

	/**
	 * 支付前重新读取订单与余额，结果消息107
	 */
	public void loadNewBalance(String userId, String orderId) {
		Thread thread = new NewBalanceTask(this, userId, orderId);
		thread.start();
	}

	public OrderPayInfoBean getOrderPayInfo() {
		return orderPayInfo;
	}

	public OrderPayInfoBean getNewBalanceBean() {
		return newBalanceBean;
	}

	public NoNeedPayBean getNoNeedPayBean() {
		return noNeedPayBean;
	}
}
