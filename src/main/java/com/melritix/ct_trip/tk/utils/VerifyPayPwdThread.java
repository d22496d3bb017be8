/*
 * Checks a payment password for a given sum. It posts verifyAccountPayPwd with the lowercase MD5
 * digest of the password plus the fixed suffix, the userId and useSum passed in, and fixed source
 * and channel ids. The reply is parsed into util.checkPayPwdBean and 112 is sent. A failed request
 * sends 102 and stops, and any other exception sends 109.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.tk.bean.fillin.CheckPayPwdBean;
import com.melritix.ct_trip.utils.MD5;

import org.json.JSONObject;

class VerifyPayPwdThread extends Thread {

	final PayPwdUtil util;
	private final String password;
	private final String userId;
	private final String useSum;

	VerifyPayPwdThread(PayPwdUtil util, String password, String userId, String useSum) {
		this.util = util;
		this.password = password;
		this.userId = userId;
		this.useSum = useSum;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "verifyAccountPayPwd");
			JSONObject jsonObject = new JSONObject();
			JSONObject paramsObject = new JSONObject();
			paramsObject.put("payPwd", MD5.getMD5(password + "PASSWORD_SALT_PLACEHOLDER").toLowerCase());
			// Uses the userId argument, not Constant.userId as the other requests here do.
			paramsObject.put("userId", userId);
			paramsObject.put("useSum", useSum);
			paramsObject.put("orderSourceId", "4033");
			paramsObject.put("orderChannel", "162");
			jsonObject.put("cmd", "verifyAccountPayPwd");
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
			util.checkPayPwdBean = util.getGson().fromJson(json, CheckPayPwdBean.class);
			util.handler.sendEmptyMessage(112);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
			e.printStackTrace();
		}
	}

}
