/*
 * Passes city selection failures to loge: code 102 becomes "net_error", 109 becomes "error", and
 * all other codes are dropped.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;

class CitySelectV2LogHandler extends Handler{

	final CitySelectV2Activity activity;
	
	CitySelectV2LogHandler(CitySelectV2Activity activity){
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
