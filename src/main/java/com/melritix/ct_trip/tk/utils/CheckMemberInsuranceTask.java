/*
 * Checks on a worker thread whether one passenger may buy the chosen insurance on a given
 * schedule. It sends memberInsureCheck with the passenger's card code and name, the insurance id
 * and the schedule's date and id. It then stores the parsed answer in util.checkMemberInsurance
 * and signals the handler: 102 if the post throws, 107 on success, 109 for other exceptions such
 * as a null passenger or schedule.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.tk.bean.fillin.CheckMemberInsuranceBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 校验乘客能否购买所选保险 */
class CheckMemberInsuranceTask extends Thread {
	final OrderFillinUtil util;
	private final LineItemBean lineItem;
	private final ResponseCommonVisitorsBean.VisitorsListItem visitorsItem;
	private final String insureId;

	CheckMemberInsuranceTask(OrderFillinUtil util, LineItemBean lineItem, ResponseCommonVisitorsBean.VisitorsListItem visitorsItem, String insureId) {
		super();
		this.util = util;
		this.lineItem = lineItem;
		this.visitorsItem = visitorsItem;
		this.insureId = insureId;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "memberInsureCheck");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			params.put("cardCode", visitorsItem.getCardCode());
			params.put("name", visitorsItem.getName());
			params.put("insureId", insureId);
			params.put("drvDate", lineItem.getDrvDate());
			params.put("scheduleId", lineItem.getScheduleId());
			json.put("cmd", "memberInsureCheck");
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
			CheckMemberInsuranceBean bean = util.getGson().fromJson(response, CheckMemberInsuranceBean.class);
			// The request inputs are attached to the parsed bean before it is published, so
			// whoever handles 107 knows which passenger, schedule and insurance the answer refers
			// to. A null parse result throws here and yields 109.
			bean.setLineItemBean(lineItem);
			bean.setVisitorsListItem(visitorsItem);
			bean.setInsuranceId(insureId);
			util.checkMemberInsurance = bean;
			util.handler.sendEmptyMessage(107);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
		}
	}
}
