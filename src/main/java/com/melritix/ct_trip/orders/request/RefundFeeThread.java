/*
 * Asks for the refund amount of selected tickets with the getRefundMoney command. It sends the
 * ticket request id from the detail and the caller's detailIds, then parses the reply into
 * owner.refundFee. Any parsed reply sends 107, a failed post sends 102, and other exceptions send
 * 109.
 */
package com.melritix.ct_trip.orders.request;

import android.util.Log;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.RefundFeeBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class RefundFeeThread extends Thread {
	private final OrderDetailBean.Detail detail;
	private final String detailIds;
	final RefundRequest owner;

	RefundFeeThread(RefundRequest owner, OrderDetailBean.Detail detail, String detailIds) {
		this.owner = owner;
		this.detail = detail;
		this.detailIds = detailIds;

	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "refund_fee");
			NetworkClient nc;

			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("requestId", detail.getRequestDetail().getFkTicketRequestId());
			// detailIds is passed through unchanged. Unlike RefundTicketThread, a null value here
			// is not expanded to all tickets.
			params.put("detailIds", detailIds);
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "getRefundMoney");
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
			owner.refundFee = owner.getGson().fromJson(res, RefundFeeBean.class);
			owner.sendEmptyMessage(owner.context, owner.handler, 107);

		} catch (Exception e) {
			owner.sendEmptyMessage(owner.context, owner.handler, 109);
		}
	}

}
