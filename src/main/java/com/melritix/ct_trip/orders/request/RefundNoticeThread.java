/*
 * Fetches the refund notice text for one station with the refundRemark command. The reply is
 * parsed into owner.refundNotice, and 113 is sent on success, 102 on a failed post and 109
 * otherwise.
 */
package com.melritix.ct_trip.orders.request;

import android.util.Log;

import com.melritix.ct_trip.orders.bean.RefundNoticeBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class RefundNoticeThread extends Thread {

	private final String stationId;
	final RefundRequest owner;

	RefundNoticeThread(RefundRequest owner, String stationId) {
		this.owner = owner;
		this.stationId = stationId;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getRefundNotice");
			NetworkClient nc;

			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			// The station id is forwarded as given, so a null value goes into the request
			// unchecked.
			params.put("stationId", stationId);
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "refundRemark");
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
			owner.refundNotice = owner.getGson().fromJson(res, RefundNoticeBean.class);
			owner.sendEmptyMessage(owner.context, owner.handler, 113);

		} catch (Exception e) {
			owner.sendEmptyMessage(owner.context, owner.handler, 109);
		}

	}
}
