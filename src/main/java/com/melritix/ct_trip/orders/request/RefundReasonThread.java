/*
 * Loads the list of refund reasons with the getRefundReason command, which takes no order data,
 * only the user and channel fields. The parsed reply is stored in owner.refundReason. It sends 103
 * on a parse, 102 on a failed post and 109 on other exceptions.
 */
package com.melritix.ct_trip.orders.request;

import android.util.Log;

import com.melritix.ct_trip.orders.bean.RefundReasonBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class RefundReasonThread extends Thread {

	final RefundRequest owner;

	RefundReasonThread(RefundRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "refund_reason");
			NetworkClient nc;

			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "getRefundReason");
			json.put("params", params);

			String res = "";
			try {
				nc = NetworkClient.getInstance(owner.context);
				res = nc.postBody("http://app.travel.example/mobile/mainRequest.htm", owner.formatJson(json.toString()));
			} catch (Exception e) {
				owner.sendEmptyMessage(owner.context, owner.handler, 102);
				return;
			}
			System.out.println(res);
			owner.refundReason = owner.getGson().fromJson(res, RefundReasonBean.class);
			// No result check is made. A reply that parses always gives 103.
			owner.sendEmptyMessage(owner.context, owner.handler, 103);

		} catch (Exception e) {
			owner.sendEmptyMessage(owner.context, owner.handler, 109);
		}
	}
}
