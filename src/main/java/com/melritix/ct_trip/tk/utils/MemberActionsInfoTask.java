/*
 * Looks up member promotions for the order on a worker thread: getMemberActionInfo gets the
 * payable amount, the ticket count, both city ids and the schedule id. The parsed
 * MemberActionsInfoBean is stored in util.memberActionsInfo and 111 is sent; 102 marks a failed
 * post and 109 any other exception.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.pay.MemberActionsInfoBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 按订单金额查询会员活动 */
class MemberActionsInfoTask extends Thread {
	final OrderFillinUtil util;
	private final double price;
	private final LineItemBean lineItem;
	private final CityBean startCity;
	private final CityBean endCity;
	private final String ticketCount;

	MemberActionsInfoTask(OrderFillinUtil util, double price, LineItemBean lineItem, CityBean startCity, CityBean endCity, String ticketCount) {
		super();
		this.util = util;
		this.price = price;
		this.lineItem = lineItem;
		this.startCity = startCity;
		this.endCity = endCity;
		this.ticketCount = ticketCount;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getMemberActionInfo");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			// price + "" uses Double.toString, so 25 becomes "25.0" and 12.5 stays "12.5", while
			// amounts of ten million or more switch to exponent form such as "1.0E7".
			params.put("payMoney", price + "");
			// ticketCount is passed through as the caller's string.
			params.put("ticketCount", ticketCount);
			params.put("cityId", startCity.getCityId());
			params.put("endCityId", endCity.getCityId());
			params.put("scheduleId", lineItem.getScheduleId());
			json.put("cmd", "getMemberActionInfo");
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
			util.memberActionsInfo = util.getGson().fromJson(response, MemberActionsInfoBean.class);
			util.handler.sendEmptyMessage(111);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
		}
	}
}
