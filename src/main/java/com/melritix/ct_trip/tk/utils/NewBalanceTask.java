/*
 * Reloads the pay information for one order on a worker thread, just before paying, via
 * getOrderPayInfoNew on the travel host. It uses the userId passed in rather than the global one.
 * It writes the result to loader.newBalanceBean and leaves loader.orderPayInfo from the first load
 * untouched.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

/** 支付前重新读取订单支付信息与余额 线程 */
class NewBalanceTask extends Thread {
	final OrderLoader loader;
	private final String userId;
	private final String orderId;

	NewBalanceTask(OrderLoader loader, String userId, String orderId) {
		super();
		this.loader = loader;
		this.userId = userId;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getOrderPayInfoNew");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", userId);
			params.put("orderId", orderId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "getOrderPayInfoNew");
			json.put("params", params);
			String response = null;
			try {
				response = NetworkClient.getInstance(loader.context).postBody(
						"http://app.travel.example/mobile/mainRequest.htm", loader.formatJson(json.toString()));
			} catch (Exception e) {
				loader.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(response);
			loader.newBalanceBean = loader.getGson().fromJson(response, OrderPayInfoBean.class);
			// 107 means newBalanceBean is set; 102 marks a failed post and 109 any other
			// exception.
			loader.handler.sendEmptyMessage(107);
		} catch (Exception e) {
			loader.handler.sendEmptyMessage(109);
		}
	}
}
