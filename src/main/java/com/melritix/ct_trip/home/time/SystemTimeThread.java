/*
 * Asks the server for the current time on a background thread and reports back to the
 * HomePresenter that started it. The parsed SystemTimeBean is stored in loader.systemTime before
 * the handler gets its outcome code, so a handler reacting to success reads the new value.
 */
package com.melritix.ct_trip.home.time;

import com.melritix.ct_trip.home.bean.SystemTimeBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class 	SystemTimeThread extends Thread{
	final HomePresenter loader;

	SystemTimeThread(HomePresenter loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// the loader's handler is told the request state by message code
		loader.handler.sendEmptyMessage(100);
		try {
			// 方法名
			JSONObject top = new JSONObject();
			JSONObject b = new JSONObject();

			b.put("userId", Constant.userId);
			b.put("orderChannel", "162");
			b.put("orderSourceId", "4033");

			top.put("cmd", "getNowTime");
			top.put("params", b);
			String requestJsonList = top.toString();
			String response;
			try {
				response = NetworkClient.getInstance(loader.context).postBody(
						"http://app.travel.example/mobile/mainRequest.htm",
						loader.formatJson(requestJsonList));
			} catch (Exception e) {
				// Returns at once so nothing is parsed after a failed post.
				loader.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(response);
			loader.systemTime = loader.getGson().fromJson(response, SystemTimeBean.class);
			String result = loader.systemTime.getResult().toString().trim();
			// Compared as a string after trim, so " 0" counts as "0" but "00" does not.
			if(result.equals("0")){
				loader.handler.sendEmptyMessage(95);
			}else {
				loader.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			// Parsing errors end here, including a response whose bean has no result.
			loader.handler.sendEmptyMessage(109);
			
		}

		
	}

}
