/*
 * Submits a refundTicket command for an order. It builds the ticket id list, defaulting to all of
 * the order's lines, and adds the reason, direction and order type. The parsed reply is stored in
 * owner.refundTicket. Any parsed reply sends 110, a failed post sends 102, and other exceptions
 * print the stack trace and send 109.
 */
package com.melritix.ct_trip.orders.request;

import android.util.Log;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.RefundTicketBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class RefundTicketThread extends Thread {

	private final String refundReason;
	private final String detailIds;
	final RefundRequest owner;
	private final OrderDetailBean.Detail detail;
	private final String refundDirection;

	RefundTicketThread(RefundRequest owner, OrderDetailBean.Detail detail, String detailIds, String refundReason, String refundDirection) {
		this.owner = owner;
		this.detail = detail;
		this.detailIds = detailIds;
		this.refundReason = refundReason;
		this.refundDirection = refundDirection;

	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "refund_action");
			NetworkClient nc;
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderId", detail.getOrderVoMap().getOrderId());
			// 未指定时退订单内全部车票
			String ids = detailIds;
			// Only null triggers the default. An empty string supplied by the caller is sent as it
			// is.
			if (ids == null) {
				ids = "";
				for (int i = 0; i < detail.getOrderDetailList().size(); i++) {
					// This joins without a trailing comma. Lines with ids 11, 12 and 13 give
					// "11,12,13", and a single line gives just its id.
					if ((i == detail.getOrderDetailList().size() - 1)) {
						ids += detail.getOrderDetailList().get(i).getPkTicketDetailId();
						break;
					} else {
						ids += detail.getOrderDetailList().get(i).getPkTicketDetailId() + ",";
					}
				}
			}
			params.put("detailIds", ids);
			params.put("refundReason", refundReason);
			params.put("refundDirection", refundDirection);
			// getOrderVoMap is read both here and for the order id above. A null map throws before
			// any request is sent and ends with 109.
			params.put("orderTypeCode", detail.getOrderVoMap().getOrderTypeCode());
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			json.put("cmd", "refundTicket");
			json.put("params", params);
			String res = "";
			try {
				nc = NetworkClient.getInstance(owner.context);
				res = nc.postBody("http://app.travel.example/mobile/mainRequest.htm", owner.formatJson(json.toString()));
			} catch (Exception e) {
				owner.sendEmptyMessage(owner.context, owner.handler, 102);
				return;
			}
			// The raw reply is printed before parsing, so it appears in the output even when
			// parsing then fails with 109.
			System.out.println(res);
			owner.refundTicket = owner.getGson().fromJson(res, RefundTicketBean.class);
			owner.sendEmptyMessage(owner.context, owner.handler, 110);

		} catch (Exception e) {
			e.printStackTrace();
			owner.sendEmptyMessage(owner.context, owner.handler, 109);
		}

	}
}
