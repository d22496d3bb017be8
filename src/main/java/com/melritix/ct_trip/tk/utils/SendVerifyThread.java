/*
 * Asks the server to send a verification code to mobile. It posts getSendVerify with the mobile
 * number, the type as text, the current user id and fixed source and channel ids. The parsed reply
 * goes to util.sendVerifyBean before 103 is sent. A failed request sends 102 and stops, and any
 * other exception sends 109.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.tk.bean.redpacket.SendVerifyBean;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class SendVerifyThread extends Thread {

	final PayPwdUtil util;
	private final String mobile;
	private final int type;

	SendVerifyThread(PayPwdUtil util, String mobile, int type) {
		this.util = util;
		this.mobile = mobile;
		this.type = type;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "getSendVerify");
			JSONObject jsonObject = new JSONObject();
			JSONObject paramsObject = new JSONObject();
			paramsObject.put("mobile", mobile);
			// Concatenation turns the int into text, so 2 is sent as the string 2.
			paramsObject.put("type", type + "");
			paramsObject.put("userId", Constant.userId);
			paramsObject.put("orderSourceId", "4033");
			paramsObject.put("orderChannel", "162");

			jsonObject.put("cmd", "getSendVerify");
			jsonObject.put("params", paramsObject);
			String json = null;
			try {
				json = NetworkClient.getInstance(util.context).postBody(
						"http://app.bus-tickets.example/mobile/mainRequest.htm", util.formatJson(jsonObject.toString()));
			} catch (Exception e) {
				util.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(json);
			util.sendVerifyBean = util.getGson().fromJson(json, SendVerifyBean.class);
			util.handler.sendEmptyMessage(103);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
			e.printStackTrace();
		}
	}

}
