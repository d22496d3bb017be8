/*
 * Logs city selection failures via the activity's loge: "net_error" for code 102, "error" for code
 * 109, nothing for other codes.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;

class CitySelectV2Handler extends Handler{

	final CitySelectV2Activity activity;
	
	CitySelectV2Handler(CitySelectV2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 102:
			activity.loge("net_error");
			break;
		case 109:
			activity.loge("error");
			break;
		default:
			break;
		}
	}
}
