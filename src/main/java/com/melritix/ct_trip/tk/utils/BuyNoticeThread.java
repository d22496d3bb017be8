/*
 * Asks the ticket server on a worker thread for the purchase notice of the departure city, sending
 * queryTicketNotice. The reply is parsed into util.buyNotice, and the outcome is signalled only by
 * handler codes: 102 when the post throws, 107 after parsing, 109 for any other exception, such as
 * a null startCity.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.BuyNoticeBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 查询购票须知 */
class BuyNoticeThread extends Thread {
	final OrderFillinUtil util;
	private final CityBean startCity;

	BuyNoticeThread(OrderFillinUtil util, CityBean startCity) {
		super();
		this.util = util;
		this.startCity = startCity;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "queryTicketNotice");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			params.put("cityId", startCity.getCityId());
			json.put("cmd", "queryTicketNotice");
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
			util.buyNotice = util.getGson().fromJson(response, BuyNoticeBean.class);
			// Only result "0" copies the text into buyNoticeStr. Any other result leaves the
			// previous text in place yet still sends 107, so the receiver has to check buyNotice's
			// result to tell the two apart.
			if ("0".equals(util.buyNotice.getResult())) {
				util.buyNoticeStr = util.buyNotice.getDetail().getContent();
			}
			util.handler.sendEmptyMessage(107);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
		}
	}
}
