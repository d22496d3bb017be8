/*
 * Keeps a context and a handler for two pre-sale queries and their results. Each load starts a new
 * task thread. preSaleBean and refreshBean are separate fields, so the two results are kept apart,
 * and the getters return null until they are filled.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 预售期查询: loadPreSale 结果为 110, loadCityPreSale 结果为 112
 */
public class PreSaleUtil extends JsonParseBaseUtil {
	Context context;
	Handler handler;
	PreSaleBean preSaleBean;
	PreSaleBean refreshBean;

	public PreSaleUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void loadPreSale(String cityId) {
		new PreSaleFetchTask(this, cityId).start();
	}

	public void loadCityPreSale(String cityId) {
		new PreSaleRefreshTask(this, cityId).start();
	}

	public PreSaleBean getPreSaleBean() {
		return preSaleBean;
	}

	public PreSaleBean getCityPreSale() {
		return refreshBean;
	}
}
