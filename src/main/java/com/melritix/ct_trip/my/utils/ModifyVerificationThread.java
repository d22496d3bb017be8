/*
 * Sends a modifyVerificationInfo command with the user id, new and old codes, password, verify
 * code and a fixed modifyType of 1, then reports to the MemberInfoManager handler. It follows the
 * same message flow as the other threads here: 100 to start, 102 on a POST failure, 104 on other
 * exceptions and 101 to finish. It signals a stored reply with 110 instead of 103.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.utils.BaseResponseBean;

import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class ModifyVerificationThread extends Thread {
	
	final MemberInfoManager request;
	private final String userId;
	private final String newCode;
	private final String oldCode;
	private final String pwd;
	private final String verifyCode;

	ModifyVerificationThread(MemberInfoManager request, String userId, String newCode,
			String oldCode, String pwd, String verifyCode) {
		super();
		this.request = request;
		this.userId = userId;
		this.newCode = newCode;
		this.oldCode = oldCode;
		this.pwd = pwd;
		this.verifyCode = verifyCode;
	}

	@Override
	public void run() {
		request.handler.sendEmptyMessage(100);
		try {
			JSONObject params = new JSONObject();
			JSONObject requestObject = new JSONObject();
			params.put("userId", userId);
			params.put("newCode", newCode);
			params.put("oldCode", oldCode);
			params.put("modifyType", "1");
			params.put("pwd", pwd);
			params.put("verifyCode", verifyCode);
			params.put("orderChannel", "162");
			params.put("orderSourceId", "4033");

			requestObject.put("cmd", "modifyVerificationInfo");
			requestObject.put("params", params);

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
			// The success code here is 110, so a handler that only watches 103 will not react to
			// this reply even though setBaseResponse has already stored it.
			request.handler.sendEmptyMessage(110);
			request.handler.sendEmptyMessage(101);
		} catch (Exception e) {
			request.handler.sendEmptyMessage(104);
			request.handler.sendEmptyMessage(101);
		}
	}

}
