/*
 * Submits the filled-in order on a worker thread with saveOrderRedis. All inputs are captured in
 * the constructor, and the whole request is built before anything is sent. A null city, schedule,
 * contact or passenger list therefore throws during building and yields 109 without any post. The
 * optional coupon, red packet payment and promotion parts are added only when present. The parsed
 * SubmitOrderSuccessBean goes to util.submitOrderSuccess and 114 is posted; a failed post gives
 * 102.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CouponListBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketPayBean;
import com.melritix.ct_trip.tk.bean.fillin.SubmitOrderSuccessBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.pay.MemberActionsInfoBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;

import org.json.JSONArray;
import org.json.JSONObject;

/** 提交订单 线程 */
class SubmitOrderThread extends Thread {
	final OrderFillinUtil util;
	private final LineItemBean lineItem;
	private final CityBean endCity;
	private final ResponseCommonVisitorsBean.VisitorsListItem linkVisitor;
	private final MemberActionsInfoBean actionBean;
	private final CouponListBean.Detail.Data coupon;
	private final RedPacketPayBean redPacketPay;
	private final PassengerListBean passengerList;
	private final int ticketNumber;
	private final boolean isSaveContacter;
	private final CityBean startCity;
	private final String orderMoney;

	SubmitOrderThread(OrderFillinUtil util, LineItemBean lineItem, CityBean endCity,
			ResponseCommonVisitorsBean.VisitorsListItem linkVisitor, MemberActionsInfoBean actionBean,
			CouponListBean.Detail.Data coupon, RedPacketPayBean redPacketPay,
			PassengerListBean passengerList, int ticketNumber, boolean isSaveContacter,
			CityBean startCity, String orderMoney) {
		super();
		this.util = util;
		this.lineItem = lineItem;
		this.endCity = endCity;
		this.linkVisitor = linkVisitor;
		this.actionBean = actionBean;
		this.coupon = coupon;
		this.redPacketPay = redPacketPay;
		this.passengerList = passengerList;
		this.ticketNumber = ticketNumber;
		this.isSaveContacter = isSaveContacter;
		this.startCity = startCity;
		this.orderMoney = orderMoney;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "saveOrderRedis");
			JSONObject json = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", Constant.userId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			params.put("cityId", startCity.getCityId());
			params.put("endCityName", endCity.getCityName());
			params.put("scheduleId", lineItem.getScheduleId());
			params.put("planId", lineItem.getId());
			params.put("stationMapId", lineItem.getStationMapId());
			params.put("drvDate", lineItem.getDrvDate());
			// util.buildPassengerList produces the passengers array from the passenger list, the
			// ticket count and the schedule, and the result is wrapped in a JSONArray.
			params.put("passengers", new JSONArray(util.buildPassengerList(passengerList, ticketNumber, lineItem)));
			params.put("linkName", linkVisitor.getName());
			params.put("linkMobile", linkVisitor.getMobile());
			params.put("linkCardCode", linkVisitor.getCardCode());
			// The flag is sent as the string "Y" or "N", not as a JSON boolean.
			params.put("saveContacter", isSaveContacter ? "Y" : "N");
			params.put("orderMoney", orderMoney);
			// Without a coupon, couponCode and couponMoney are left out entirely rather than sent
			// empty.
			if (coupon != null) {
				params.put("couponCode", coupon.getCouponCode());
				params.put("couponMoney", coupon.getCanUseMoney());
			}
			if (redPacketPay != null) {
				// The pay password is never sent as typed: a fixed suffix is appended, the MD5 hex
				// digest is taken and lower-cased. WXPayUtil prepares payPwd the same way.
				params.put("payPwd", MD5.getMD5(redPacketPay.getPayPwd() + "PASSWORD_SALT_PLACEHOLDER").toLowerCase());
				params.put("redPacketValue", redPacketPay.getRedPacketValue());
			}
			// Both checks are needed because a promotion bean may carry a null detail; in that
			// case neither reduceActionId nor actionMoney is sent.
			if (actionBean != null && actionBean.getDetail() != null) {
				params.put("reduceActionId", actionBean.getDetail().getReduceActionId());
				params.put("actionMoney", actionBean.getDetail().getActionMoney());
			}
			json.put("cmd", "saveOrderRedis");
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
			util.submitOrderSuccess = util.getGson().fromJson(response, SubmitOrderSuccessBean.class);
			util.handler.sendEmptyMessage(114);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
		}
	}
}
