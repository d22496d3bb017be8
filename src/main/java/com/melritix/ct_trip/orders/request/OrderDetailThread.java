/*
 * Posts a queryOrderDetail command for one order, parses the reply into owner.orderDetail and
 * signals the owner's handler. Network failure sends 102. A parsed reply sends 103 or 104,
 * depending on its result field. Any other exception, including a null reply or result, sends 109.
 */
package com.melritix.ct_trip.orders.request;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class OrderDetailThread extends Thread {

	private final String orderId;
	final OrderDetailRequest owner;

	OrderDetailThread(OrderDetailRequest owner, String orderId) {
		this.owner = owner;
		this.orderId = orderId;

	}

	@Override
	public void run() {
		try {
			NetworkClient nc;
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("orderId", orderId);
			params.put("orderChannel", "162");
			params.put("orderSourceId", "4033");
			params.put("userId", Constant.userId);
			json.put("cmd", "queryOrderDetail");
			json.put("params", params);
			String res = "";
			try {
				nc = NetworkClient.getInstance(owner.context);
				res = nc.postBody("http://app.travel.example/mobile/mainRequest.htm", owner.formatJson(json.toString()));
			} catch (Exception e) {
				owner.handler.sendEmptyMessage(102); // 网络请求发生错误
				return;
			}
			System.out.println(res);
			owner.orderDetail = owner.getGson().fromJson(res, OrderDetailBean.class);
			// The trimmed string form of the result must be exactly "0" for 103; any other value
			// gives 104. The bean is stored before this check, so getOrderDetail also returns a
			// reply that was rejected.
			if (owner.orderDetail.getResult().toString().trim().equals("0")) {
				owner.handler.sendEmptyMessage(103);
			} else {
				owner.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(109);
		}

	}
}
