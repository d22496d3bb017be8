/*
 * Fetches one page of a city's station list as a cityStationList command, with the page sent as a
 * string, and parses the reply into the loader field chosen by isFirstPage. It always sends 100
 * first. It sends 102 when the post fails, and 109 for any other exception, including a null reply
 * that Gson parses to null.
 */
package com.melritix.ct_trip.home.time;

import com.melritix.ct_trip.home.bean.BusStationListBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class BusStationListThread extends Thread {

	final BusStationListLoader loader;
	private final String cityId;
	private final String page;
	private final boolean isFirstPage;

	BusStationListThread(BusStationListLoader loader, String cityId, String page, boolean isFirst)
	{
		this.loader = loader;
		this.cityId = cityId;
		this.page = page;
		this.isFirstPage = isFirst;
	}

	@Override
	public void run() {
		loader.handler.sendEmptyMessage(100);
		try {
			JSONObject mainJson = new JSONObject();
			JSONObject paramsJson = new JSONObject();

			paramsJson.put("cityId", cityId); 
			paramsJson.put("page", page); 
			paramsJson.put("userId", Constant.userId);
			paramsJson.put("orderChannel", "162"); 
			paramsJson.put("orderSourceId", "4033"); 

			mainJson.put("cmd", "cityStationList"); 
			mainJson.put("params", paramsJson);

			String repsonse = null;
			try {
				repsonse = NetworkClient.getInstance(loader.context).postBody("http://app.example/mobile/mainRequest.htm", 
						loader.formatJson(mainJson.toString()));
			} catch (Exception exception) {
				loader.handler.sendEmptyMessage(102);
				return ;
			}

			System.out.println(repsonse);
			// The branches differ only in target field and codes, so the receiver can tell a
			// first-page reply from a later-page reply.
			if (isFirstPage)
			{
				// The field is set before the message is sent, so the matching getter returns this
				// reply when the message arrives.
				loader.stationList = loader.getGson().fromJson(repsonse, BusStationListBean.class);
				if (loader.stationList.getResult().toString().trim().equals("0")) {//可以正常进入
					loader.handler.sendEmptyMessage(103);
				}else{
					loader.handler.sendEmptyMessage(104);
				}
			}
			else
			{
				loader.nextStationList = loader.getGson().fromJson(repsonse, BusStationListBean.class);
				if (loader.nextStationList.getResult().toString().trim().equals("0")) {//可以正常进入
					loader.handler.sendEmptyMessage(111);
				}else{
					loader.handler.sendEmptyMessage(92);
				}
			}
		} catch (Exception e) {
			loader.handler.sendEmptyMessage(109);
		}
	}

}
