/*
 * Fetches the order's pay information on a worker thread with getOrderPayInfo, sending the user,
 * order and city ids. The reply is stored in loader.orderPayInfo and 103 is posted.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

/** 读取订单支付信息 线程 */
class OrderPayInfoTask extends Thread {
	final OrderLoader loader;
	private final String userId;
	private final String orderId;
	private final String cityId;

	OrderPayInfoTask(OrderLoader loader, String userId, String orderId, String cityId) {
		super();
		this.loader = loader;
		this.userId = userId;
		this.orderId = orderId;
		this.cityId = cityId;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getOrderPayInfo");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", userId);
			params.put("orderId", orderId);
			params.put("cityId", cityId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "getOrderPayInfo");
			json.put("params", params);
			String response = null;
			try {
				response = NetworkClient.getInstance(loader.context).postBody(
						"http://app.travel.example/mobile/mainRequest.htm", loader.formatJson(json.toString()));
			} catch (Exception e) {
				// A failed post is reported as 91, not the 102 that NewBalanceTask uses, which
				// lets the handler tell the two loads apart.
				loader.handler.sendEmptyMessage(91);
				return;
			}
			System.out.println(response);
			loader.orderPayInfo = loader.getGson().fromJson(response, OrderPayInfoBean.class);
			loader.handler.sendEmptyMessage(103);
		} catch (Exception e) {
			// Parse or build failures give 108 here, not 109.
			loader.handler.sendEmptyMessage(108);
		}
	}
}
