/*
 * Sends a queryVerification command with the user id, verify code, modify code and a modifyType of
 * 1 from a worker thread to the fixed mobile endpoint. Progress goes to the MemberInfoManager
 * handler: 100 first, then 110 once the reply is parsed and stored, 102 if the POST throws, or 104
 * for other exceptions, with 101 sent last on each path.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.utils.BaseResponseBean;

import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class QueryVerificationThread extends Thread {
	
	final MemberInfoManager request;
	private final String userId;
	private final String verifyCode;
	private final String modifyCode;

	QueryVerificationThread(MemberInfoManager request, String userId, String verifyCode,
			String modifyCode) {
		super();
		this.request = request;
		this.userId = userId;
		this.verifyCode = verifyCode;
		this.modifyCode = modifyCode;
	}

	@Override
	public void run() {
		request.handler.sendEmptyMessage(100);
		try {
			JSONObject params = new JSONObject();
			JSONObject requestObject = new JSONObject();
			params.put("userId", userId);
			params.put("verifyCode", verifyCode);
			params.put("modifyCode", modifyCode);
			params.put("modifyType", "1");
			params.put("orderChannel", "162");
			params.put("orderSourceId", "4033");

			requestObject.put("cmd", "queryVerification");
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

			// This replaces whatever base response the manager held, and 110 is posted only after
			// the store, so a handler reading it on 110 sees this reply.
			request.setBaseResponse(request.getGson().fromJson(jsonData, BaseResponseBean.class));
			request.handler.sendEmptyMessage(110);
			request.handler.sendEmptyMessage(101);
		} catch (Exception e) {
			request.handler.sendEmptyMessage(104);
			request.handler.sendEmptyMessage(101);
		}
	}


}
