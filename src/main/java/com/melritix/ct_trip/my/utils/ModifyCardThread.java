/*
 * Sends a modifyUserInfo request with the user id, card name and card code on its own thread, and
 * reports progress as empty messages to the shared MemberInfoManager's handler. The run posts 100
 * first. It then posts 103 after a parsed reply is stored through setBaseResponse, 102 when the
 * POST throws, or 104 when building, formatting or parsing fails, and each of these paths ends
 * with 101.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.utils.BaseResponseBean;

import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class ModifyCardThread extends Thread {

	final MemberInfoManager request;
	private final String userId;
	private final String cardName;
	private final String cardCode;

	ModifyCardThread(MemberInfoManager request, String userId, String cardName, String cardCode) {
		super();
		this.request = request;
		this.userId = userId;
		this.cardName = cardName;
		this.cardCode = cardCode;
	}

	@Override
	public void run() {
		request.handler.sendEmptyMessage(100);
		try {
			
			JSONObject params = new JSONObject();
			JSONObject requestObject = new JSONObject();
			params.put("userId", userId);
			params.put("cardName", cardName);
			params.put("cardCode", cardCode);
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
				// The return keeps the empty jsonData away from the parser and from the success
				// message.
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
