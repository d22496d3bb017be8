/*
 * Fetches one page of the user's orders with the orderList command and parses the reply. Depending
 * on replaceList, the reply goes into the owner's orderList or moreOrderList. The two modes use
 * different handler codes, so the receiver can tell a replacement from an appended page: 103/104
 * versus 111/92. It sends 100 before starting, 102 on a failed post and 109 on any other
 * exception.
 */
package com.melritix.ct_trip.orders.request;

import com.melritix.ct_trip.orders.bean.OrderListBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class OrderListThread extends Thread {

	private final String page;
	private final boolean replaceList;
	final OrderListRequest owner;

	OrderListThread(OrderListRequest owner, String page, boolean replaceList) {
		this.owner = owner;
		this.page = page;
		this.replaceList = replaceList;

	}

	@Override
	public void run() {
		// This is sent on every call, before the request is built.
		owner.handler.sendEmptyMessage(100);
		try {
			NetworkClient nc;
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			// The page is sent as given, as a string. No number check is made here.
			params.put("page", page);
			params.put("userId", Constant.userId);
			params.put("orderChannel", "162");
			params.put("orderSourceId", "4033");
			json.put("cmd", "orderList");
			json.put("params", params);
			String res = "";
			try {
				nc = NetworkClient.getInstance(owner.context);
				res = nc.postBody("http://app.travel.example/mobile/mainRequest.htm", owner.formatJson(json.toString()));
			} catch (Exception e) {
				owner.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(res);
			// Example: loadOrderList("2", false) parses into moreOrderList and sends 111 if the
			// result is "0", otherwise 92. orderList is left as it was.
			if (replaceList) {
				owner.orderList = owner.getGson().fromJson(res, OrderListBean.class);
				if (owner.orderList.getResult().toString().trim().equals("0")) {
					owner.handler.sendEmptyMessage(103);
				} else {
					owner.handler.sendEmptyMessage(104);
				}
			} else {
				owner.moreOrderList = owner.getGson().fromJson(res, OrderListBean.class);
				if (owner.moreOrderList.getResult().toString().trim().equals("0")) {
					owner.handler.sendEmptyMessage(111);
				} else {
					owner.handler.sendEmptyMessage(92);
				}
			}

		} catch (Exception e) {
			owner.handler.sendEmptyMessage(109);

		}

	}
}
