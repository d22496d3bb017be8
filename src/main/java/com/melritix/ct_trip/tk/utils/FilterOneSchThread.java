/*
 * Re-checks on a worker thread whether the chosen schedule can still be booked, sending
 * filterOneSch with the city, schedule, plan and station-map ids and the travel date. The reply
 * goes to util.filterOneSch, and 103 is sent whether or not the result was "0".
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 查询所选班次能否预订 */
class FilterOneSchThread extends Thread {
	final OrderFillinUtil util;
	private final LineItemBean lineItem;
	private final CityBean startCity;

	FilterOneSchThread(OrderFillinUtil util, LineItemBean lineItem, CityBean startCity) {
		super();
		this.util = util;
		this.lineItem = lineItem;
		this.startCity = startCity;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "filterOneSch");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			params.put("cityId", startCity.getCityId());
			params.put("scheduleId", lineItem.getScheduleId());
			params.put("planId", lineItem.getId());
			params.put("stationMapId", lineItem.getStationMapId());
			params.put("drvDate", lineItem.getDrvDate());
			json.put("cmd", "filterOneSch");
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
			util.filterOneSch = util.getGson().fromJson(response, FilterOneSchBean.class);
			// On result "0", util.lineItem is replaced with the server's schedule map, so later
			// requests built from util.lineItem use the refreshed data; on any other result the
			// old item stays. A "0" reply without a detail throws here and becomes 109.
			if ("0".equals(util.filterOneSch.getResult())) {
				util.lineItem = util.filterOneSch.getDetail().getSchMap();
			}
			util.handler.sendEmptyMessage(103);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
		}
	}
}
