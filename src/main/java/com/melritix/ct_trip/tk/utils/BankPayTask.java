/*
 * Runs one getPayBanksNew request off the main thread and stores the Gson-parsed reply on the
 * BankPayManager that started it, reporting progress only through the manager's handler.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.melritix.ct_trip.tk.bean.pay.ResponseBankPayBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

/** 获取银行支付方式 */
class BankPayTask extends Thread{

	final BankPayManager manager;
	private final String userId;
	private final String cityId;
	private final String payShowId;

	BankPayTask(BankPayManager manager, String userId, String cityId, String payshowId)
	{

		this.manager = manager;
		this.userId = userId;
		this.cityId = cityId;
		this.payShowId=payshowId;
	}

	@Override
	public void run()
	{
		try
		{
			// Message 100 goes out before any work. Every path ends with 101, which follows 103 on
			// success or 102 on any failure.
			manager.handler.sendEmptyMessage(100);
			JSONObject obj_reuqest = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("userId", userId);
			params.put("cityId", cityId);
			params.put("orderSourceId", "4033");
			params.put("orderChannel", "162");
			params.put("pkPayShowId", payShowId);
			obj_reuqest.put("cmd", "getPayBanksNew");
			obj_reuqest.put("params", params);

			String request = manager.formatJson(obj_reuqest.toString());
			String response = null;

			response = NetworkClient.getInstance(manager.context).postBody(
					"http://app.busline.example/mobile/mainRequest.htm", request);
			Log.d("paytrace","new bank response is:"+response);
			// If Gson cannot map the reply it throws here, so bankPayBean keeps its earlier value
			// and 102 is sent next.
			manager.setBankPayBean(new Gson().fromJson(response,
					ResponseBankPayBean.class));
			manager.setPayShowId(response);
			manager.handler.sendEmptyMessage(103);
			manager.handler.sendEmptyMessage(101);
		}
		catch (Exception e)
		{
			// Network errors and parse errors both end up here, whereas the other tasks send 102
			// for a failed post and 109 for other failures.
			manager.handler.sendEmptyMessage(102);
			manager.handler.sendEmptyMessage(101);
		}
	}
}
