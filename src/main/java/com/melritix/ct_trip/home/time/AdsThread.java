/*
 * Builds the ads request as an indexStroll JSON command with user and channel parameters and posts
 * it through NetworkClient. The reply is parsed into the loader's ads field, and the outcome goes
 * to the loader's handler as a message code.
 */
package com.melritix.ct_trip.home.time;

import com.melritix.ct_trip.home.bean.AdsBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class AdsThread extends Thread {
	private final String requestJson;

	final AdsLoader loader;

	AdsThread(AdsLoader loader, String requestJson) {
		this.requestJson = requestJson ;
		this.loader = loader ;
	}

	@Override
	public void run() {
		// Message 100 is sent before any work, so the receiver always gets it ahead of the result
		// code.
		loader.handler.sendEmptyMessage(100);
		try {
			JSONObject mainJson = new JSONObject();
			JSONObject paramsJson = new JSONObject();
			
			paramsJson.put("userId", Constant.userId); 
			paramsJson.put("orderChannel", "162"); 
			paramsJson.put("orderSourceId", "4033"); 
			
			if("1".equals(requestJson)){
				paramsJson.put("FOCUS_TYPE", requestJson);
			}
			mainJson.put("cmd", "indexStroll"); 
			mainJson.put("params", paramsJson);

			String repsonse = null;
			try {
				 repsonse = NetworkClient.getInstance(loader.context).postBody("http://app.example/mobile/mainRequest.htm", loader.formatJson(mainJson.toString()));
				
						
			} catch (Exception exception) {
				// A failed post sends 102 and stops; nothing is parsed.
				loader.handler.sendEmptyMessage(102);
				return ;
			}
			
			System.out.println(repsonse);
			// ads is assigned before 103 or 104 is sent, so getAds already returns it when they
			// arrive; Gson gives null for a null reply, getResult then throws, and 109 is sent
			// instead.
			loader.ads = loader.getGson().fromJson(repsonse,AdsBean.class);
			
			if (loader.ads.getResult().toString().trim().equals("0")) {//可以正常进入
				loader.handler.sendEmptyMessage(103);
			}else{
				loader.handler.sendEmptyMessage(104);
			}

		} catch (Exception e) {
			loader.handler.sendEmptyMessage(109);
		}
	}

}
