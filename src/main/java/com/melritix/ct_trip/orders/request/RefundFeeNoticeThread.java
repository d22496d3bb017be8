/*
 * Fetches refund rule remarks with the getRefundModelRemark command. The request id comes from the
 * detail's request detail, and the parsed reply goes into owner.refundFeeNotice. Any parsed reply
 * sends 112, a failed post sends 102, and other exceptions send 109.
 */
package com.melritix.ct_trip.orders.request;

import android.util.Log;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.RefundFeeNoticeBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class RefundFeeNoticeThread extends Thread {
	private final OrderDetailBean.Detail detail;
	final RefundRequest owner;

	RefundFeeNoticeThread(RefundRequest owner, OrderDetailBean.Detail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getOrderFeeNotice");
			NetworkClient nc;

			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			// This dereferences detail and its request detail. If either is null, the exception
			// lands in the outer catch and 109 is sent without any network call.
			params.put("requestId", detail.getRequestDetail().getFkTicketRequestId());
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "getRefundModelRemark");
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
			owner.refundFeeNotice = owner.getGson().fromJson(res, RefundFeeNoticeBean.class);
			owner.sendEmptyMessage(owner.context, owner.handler, 112);

		} catch (Exception e) {
			owner.sendEmptyMessage(owner.context, owner.handler, 109);
		}
	}

}
