/*
 * Requests one station's details as a stationInfo command carrying the station id and fixed
 * channel values, parses the reply into the loader and signals the handler. It sends 100 first,
 * then 102 on a failed post, 103 when the result trims to "0", 104 for any other result and 109
 * for any other exception.
 */
package com.melritix.ct_trip.home.time;

import com.melritix.ct_trip.home.bean.BusStationDetailBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class BusStationDetailThread extends Thread {
	final BusStationDetailLoader loader;
	private final String stationId;

	BusStationDetailThread(BusStationDetailLoader loader ,String stationId) {
		this.loader = loader;
		this.stationId = stationId ;
	}

	@Override
	public void run() {
		loader.handler.sendEmptyMessage(100);
		try {
			JSONObject mainJson = new JSONObject();
			JSONObject paramsJson = new JSONObject();
			
			paramsJson.put("stationId", stationId); 
			paramsJson.put("userId", Constant.userId); 
			paramsJson.put("orderChannel", "162");
			paramsJson.put("orderSourceId", "4033"); 
			
			mainJson.put("cmd", "stationInfo"); 
			mainJson.put("params", paramsJson);

			String repsonse = null;
			try {
				repsonse = NetworkClient.getInstance(loader.context).postBody("http://app.example/mobile/mainRequest.htm", loader.formatJson(mainJson.toString()));
				
			} catch (Exception exception) {
				loader.handler.sendEmptyMessage(102);
				return ;
			}
			
			System.out.println(repsonse);
			// detail is replaced by every parsed reply, failed ones included, before 103 or 104 is
			// sent; a null reply parses to null and ends in 109.
			loader.detail = loader.getGson().fromJson(repsonse,BusStationDetailBean.class);
			
			if (loader.detail.getResult().toString().trim().equals("0")) {//可以正常进入
				loader.handler.sendEmptyMessage(103);
			}else{
				loader.handler.sendEmptyMessage(104);
			}

		} catch (Exception e) {
			loader.handler.sendEmptyMessage(109);
		}
	}

}
