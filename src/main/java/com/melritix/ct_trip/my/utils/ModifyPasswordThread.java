/*
 * Posts a modifyUserPwd command with the user id and three password fields from a background
 * thread and reports to the MemberInfoManager handler. Message 100 opens the run. A parsed reply
 * is stored through setBaseResponse and signalled with 103, a thrown POST with 102 and any other
 * exception with 104, and each is followed by 101.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.utils.BaseResponseBean;

import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class ModifyPasswordThread extends Thread {

	final MemberInfoManager request;
	private final String userId;
	private final String surePwd;
	private final String pwd;
	private final String pwdSecurity;

	ModifyPasswordThread(MemberInfoManager request, String userId, String surePwd, String pwd,
			String pwdSecurity) {
		super();
		this.request = request;
		this.userId = userId;
		this.surePwd = surePwd;
		this.pwd = pwd;
		this.pwdSecurity = pwdSecurity;
	}

	@Override
	public void run() {
		request.handler.sendEmptyMessage(100);
		try {
			JSONObject params = new JSONObject();
			JSONObject requestObject = new JSONObject();
			params.put("userId", userId);
			params.put("surePwd", surePwd);
			params.put("pwd", pwd);
			params.put("pwdSecurity", pwdSecurity);
			params.put("orderChannel", "162");
			params.put("orderSourceId", "4033");

			requestObject.put("cmd", "modifyUserPwd");
			requestObject.put("params", params);

			// formatJson on the shared manager turns the JSON text into the request body; an
			// exception there lands in the outer catch and yields 104, not 102.
			String requestStr = request.formatJson(requestObject.toString());
			String jsonData = "";
			try {
				jsonData = NetworkClient.getInstance(request.context).postBody(
						"https://app.ticketing.example/mobile/mainRequest.htm", requestStr);
			} catch (Exception e) {
				request.handler.sendEmptyMessage(102);
				request.handler.sendEmptyMessage(101);
				return;
			}

			request.setBaseResponse(request.getGson().fromJson(jsonData, BaseResponseBean.class));
			request.handler.sendEmptyMessage(103);
			request.handler.sendEmptyMessage(101);
		} catch (Exception e) {
			request.handler.sendEmptyMessage(104);
			request.handler.sendEmptyMessage(101);
		}
	}

}
