/*
 * Starts a CityInsuranceTask for a city and a line on a background executor. This object holds the
 * context, the handler and a package-private result field that getCityCanSellInsurance returns.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CityCanSellInsuranceUtil extends JsonParseBaseUtil {
	Context context;
	Handler handler;
	ExecutorService executor = Executors.newSingleThreadExecutor();
	CityCanSellInsuranceBean cityCanSellInsurance;

	public CityCanSellInsuranceUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public CityCanSellInsuranceBean getCityCanSellInsurance() {
		return cityCanSellInsurance;
	}

	public void loadCityCanSellInsurance(CityBean cityBean, LineItemBean lineInfo){
		Thread thread = new CityInsuranceTask(this,cityBean,lineInfo);
		if (executor.isShutdown()) {
			executor = Executors.newSingleThreadExecutor();
		}
		// The task runs on the executor's thread through run(), not as a separately started
		// thread. Shutdown then lets it finish but rejects further tasks, which is why the next
		// call first builds a new executor.
		executor.execute(thread);
		executor.shutdown();
	}
}
