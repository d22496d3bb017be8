/*
 * Fetches the full start-city list. It sends 100 before starting, posts a getAllStartCity command
 * with the user id and fixed source and channel ids, parses the reply into util.allStartCity and
 * then sends 103. A failed request sends 102 and stops; any other failure, such as building the
 * JSON or parsing the reply, sends 109.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.tk.bean.AllStartCityBean;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class LoadAllStartCityThread extends Thread {

	final CityDataUtil util;

	LoadAllStartCityThread(CityDataUtil util) {
		this.util = util;
	}

	@Override
	public void run() {
		util.handler.sendEmptyMessage(100);
		try {
			Log.d("cp_trip", "all city");
			JSONObject jsonObject = new JSONObject();
			JSONObject paramsObject = new JSONObject();
			paramsObject.put("userId", Constant.userId);
			paramsObject.put("orderSourceId", "4033");
			paramsObject.put("orderChannel", "162");
			jsonObject.put("cmd", "getAllStartCity");
			jsonObject.put("params", paramsObject);
			String json = null;
			try {
				json = NetworkClient.getInstance(util.context).postBody(
						"http://app.bus-tickets.example/mobile/mainRequest.htm", util.formatJson(jsonObject.toString()));
			} catch (Exception e) {
				e.printStackTrace();
				util.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(json);
			// The field is written before 103 is sent, so the handler can read it through
			// getAllStartCity.
			util.allStartCity = util.getGson().fromJson(json, AllStartCityBean.class);
			util.handler.sendEmptyMessage(103);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
			e.printStackTrace();
		}
	}

}
