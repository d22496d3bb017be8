/*
 * Sets the user's payment password. The plain password is hashed twice with MD5, once as it is and
 * once with a fixed suffix appended. Both lowercase hex digests are posted with the verification
 * code and pwdSecurity as the setUserPays command. The reply is parsed into util.setPayPwdBean and
 * 110 is sent. A failed request sends 102 and stops, and any other exception sends 109.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.tk.bean.redpacket.SetPayPwdBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;

import org.json.JSONObject;

class SetPayPwdThread extends Thread {

	final PayPwdUtil util;
	private final String password;
	private final String verifyCode;
	private final String pwdSecurity;

	SetPayPwdThread(PayPwdUtil util, String password, String verifyCode, String pwdSecurity) {
		this.util = util;
		this.password = password;
		this.verifyCode = verifyCode;
		this.pwdSecurity = pwdSecurity;
	}

	@Override
	public void run() {
		try {
			Log.d("cp_trip", "setPayPwd");
			JSONObject jsonObject = new JSONObject();
			JSONObject paramsObject = new JSONObject();

			String isLoginPwd = MD5.getMD5(password).toLowerCase();
			// VerifyPayPwdThread hashes with the same suffix and lowercasing, so both send
			// identical digests for the same password.
			String payPwd = MD5.getMD5(password + "PASSWORD_SALT_PLACEHOLDER").toLowerCase();

			paramsObject.put("mobileVerifyCode", verifyCode);
			paramsObject.put("isLoginPwd", isLoginPwd);
			paramsObject.put("payPwd", payPwd);
			paramsObject.put("pwdSecurity", pwdSecurity);
			paramsObject.put("userId", Constant.userId);
			paramsObject.put("orderSourceId", "4033");
			paramsObject.put("orderChannel", "162");

			jsonObject.put("cmd", "setUserPays");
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
			util.setPayPwdBean = util.getGson().fromJson(json, SetPayPwdBean.class);
			util.handler.sendEmptyMessage(110);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
			e.printStackTrace();
		}
	}

}
