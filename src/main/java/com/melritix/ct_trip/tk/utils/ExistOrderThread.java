/*
 * Asks on a worker thread whether the user already has pending orders, sending queryOrderNum with
 * only the global user id and the fixed source and channel. The parsed ExistOrderStatusBean lands
 * in util.existOrderStatus before 113 is sent. A failed post gives 102, and any other exception,
 * including a parse failure, gives 109.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.fillin.ExistOrderStatusBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 查询是否有待支付订单 */
class ExistOrderThread extends Thread {
	final OrderFillinUtil util;

	ExistOrderThread(OrderFillinUtil util) {
		super();
		this.util = util;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "queryOrderNum");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "queryOrderNum");
			json.put("params", params);
			String response = null;
			try {
				response = NetworkClient.getInstance(util.context).postBody(
						"http://app.bus-ticket.example/mobile/mainRequest.htm", util.formatJson(json.toString()));
			} catch (Exception e) {
				util.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(response);
			util.existOrderStatus = util.getGson().fromJson(response, ExistOrderStatusBean.class);
			util.handler.sendEmptyMessage(113);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
		}
	}
}
