/*
 * Sends the same request as PreSaleFetchTask, with the same city, user and fixed fields. The
 * parsed result goes to util.refreshBean instead, and success is reported as 112 rather than 110.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class PreSaleRefreshTask extends Thread {
	final PreSaleUtil	util;
	private final String	cityId;

	PreSaleRefreshTask(PreSaleUtil util, String cityId) {
		this.util = util;
		this.cityId = cityId;
	}

	@SuppressWarnings("static-access")
	@Override
	public void run() {
		try {
			Log.d("cp_trip", "PreSale");
			JSONObject json_global = new JSONObject();
			JSONObject json_params = new JSONObject();
			json_params.put("objectFlag", "4");
			json_params.put("cityId", cityId);
			json_params.put("userId", Constant.userId);
			json_params.put("orderSourceId", "4033");
			json_params.put("orderChannel", "162");
			json_global.put("cmd", "bookFormula");
			json_global.put("params", json_params);
			// 向服务器传值并得到反馈
			String result = null;
			// A network failure sends 102 and returns, which skips the outer 109.
			try {
				result = NetworkClient
						.getInstance(util.context)
						.postBody("http://app.trip-service.example/mobile/mainRequest.htm",
								util.formatJson(json_global.toString()));
			} catch (Exception e) {
				// 访问网络失败
				util.handler.sendEmptyMessage(102);
				return;
			}
			System.out.println(result);
			// Written before 112 is sent, so the handler reads the new bean, and util.preSaleBean
			// is left untouched.
			util.refreshBean = util.getGson().fromJson(result, PreSaleBean.class);
			util.handler.sendEmptyMessage(112);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
			e.printStackTrace();
		}
	}
}
