/*
 * Runs a modifyUserInfo request that carries only the user id and nickname on a background thread,
 * posting empty messages to the MemberInfoManager handler. The handler gets 100 at the start, then
 * 103 once the reply is parsed into the manager's base response, 102 if the POST fails, or 104 for
 * any other exception, and 101 closes each of those outcomes.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.utils.BaseResponseBean;

import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class ModifyNickNameThread extends Thread {

	final MemberInfoManager request;
	private final String userId;
	private final String nickName;

	ModifyNickNameThread(MemberInfoManager request, String userId, String nickName) {
		super();
		this.request = request;
		this.userId = userId;
		this.nickName = nickName;
	}

	@Override
	public void run() {
		// Sent before the try, so the handler sees a start even when building the request fails.
		request.handler.sendEmptyMessage(100);
		try {
			JSONObject params = new JSONObject();
			JSONObject requestObject = new JSONObject();
			params.put("userId", userId);
			params.put("nickName", nickName);
			params.put("orderChannel", "162");
			params.put("orderSourceId", "4033");

			requestObject.put("cmd", "modifyUserInfo");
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
			request.handler.sendEmptyMessage(103);
			request.handler.sendEmptyMessage(101);
		} catch (Exception e) {
			request.handler.sendEmptyMessage(104);
			request.handler.sendEmptyMessage(101);
		}
	}

}
