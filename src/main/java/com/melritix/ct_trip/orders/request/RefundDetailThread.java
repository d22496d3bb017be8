/*
 * Posts a getOrderRefundList command for one order on the RefundRequest executor and parses the
 * reply into owner.refundDetail. It reports 103 on success, 102 on a failed post and 109
 * otherwise, through the owner's sendEmptyMessage helper.
 */
package com.melritix.ct_trip.orders.request;

import android.util.Log;

import com.melritix.ct_trip.orders.bean.refunddetail.RefundDetailBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class RefundDetailThread extends Thread {

	private final String orderId;
	final RefundRequest owner;

	RefundDetailThread(RefundRequest owner, String orderId) {
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getOrderRefundList");
			NetworkClient nc;

			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("orderId", orderId);
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "getOrderRefundList");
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
			owner.refundDetail = owner.getGson().fromJson(res, RefundDetailBean.class);
			// No result field is checked. Any reply that parses gives 103, which is the same code
			// RefundReasonThread uses, so the receiver must know which request it queued.
			owner.sendEmptyMessage(owner.context, owner.handler, 103);
		} catch (Exception e) {
			owner.sendEmptyMessage(owner.context, owner.handler, 109);
		}
	}
}
