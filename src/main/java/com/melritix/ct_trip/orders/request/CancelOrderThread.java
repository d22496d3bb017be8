/*
 * Posts a releaseOrder command for one order and reports each stage to the owner's handler as
 * empty message codes. It sends 100 first, then builds the request, posts it, and parses the reply
 * into owner.canlOrder. It then maps the reply's result field to a code. Both the normal and the
 * exception paths finish with 101.
 */
package com.melritix.ct_trip.orders.request;

import com.melritix.ct_trip.orders.bean.CanlOrderBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class CancelOrderThread extends Thread {

	private final String orderId;
	final CancelOrderRequest owner;

	CancelOrderThread(CancelOrderRequest owner, String orderId) {
		this.owner = owner;
		this.orderId = orderId;

	}

	@Override
	public void run() {
		// This is sent before any work, so the handler sees 100 even when the request later fails.
		owner.handler.sendEmptyMessage(100);
		try {
			NetworkClient nc;
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("orderChannel", "162");
			params.put("orderSourceId", "4033");
			params.put("orderId", orderId);
			params.put("userId", Constant.userId);
			json.put("cmd", "releaseOrder");
			json.put("params", params);
			String res = "";
			try {
				nc = NetworkClient.getInstance(owner.context);
				res = nc.postBody("http://app.travel.example/mobile/mainRequest.htm", owner.formatJson(json.toString()));
			} catch (Exception e) {
				// A failed post ends the thread here after 102 alone; 101 is not sent on this
				// path.
				owner.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(res);
			owner.canlOrder = owner.getGson().fromJson(res, CanlOrderBean.class);
			// A result of "0" gives 98, "22" gives 93, and anything else gives 94. A null body or
			// null result throws into the outer catch, which sends 109 and then 101.
			if (owner.canlOrder.getResult().toString().trim().equals("0")) {
				owner.handler.sendEmptyMessage(98);
			} else if (owner.canlOrder.getResult().toString().trim().equals("22")) {
				owner.handler.sendEmptyMessage(93);
			} else {
				owner.handler.sendEmptyMessage(94);
			}
			owner.handler.sendEmptyMessage(101);

		} catch (Exception e) {
			owner.handler.sendEmptyMessage(109);
			owner.handler.sendEmptyMessage(101);

		}
	}
}
