/*
 * Loads the coupons usable for this order on a worker thread, sending the order amount, departure
 * city, schedule id and travel date under getCouponAll. The reply is parsed into util.couponList
 * and announced with 103.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CouponListBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 查询本次订单的优惠券 */
class CouponListThread extends Thread {
	final OrderFillinUtil util;
	private final String orderMoney;
	private final LineItemBean lineItem;
	private final CityBean startCity;

	CouponListThread(OrderFillinUtil util, String orderMoney, LineItemBean lineItem, CityBean startCity) {
		super();
		this.util = util;
		this.orderMoney = orderMoney;
		this.lineItem = lineItem;
		this.startCity = startCity;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getCouponAll");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			// orderMoney goes out exactly as the caller formatted it; nothing here converts or
			// checks it.
			params.put("orderMoney", orderMoney);
			params.put("cityId", startCity.getCityId());
			params.put("scheduleId", lineItem.getScheduleId());
			params.put("drvDate", lineItem.getDrvDate());
			json.put("cmd", "getCouponAll");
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
			util.couponList = util.getGson().fromJson(response, CouponListBean.class);
			util.handler.sendEmptyMessage(103);
		} catch (Exception e) {
			// Unlike the sibling tasks, a failure after the post is reported as 104 rather than
			// 109, while a failed post still gives 102.
			util.handler.sendEmptyMessage(104);
		}
	}
}
