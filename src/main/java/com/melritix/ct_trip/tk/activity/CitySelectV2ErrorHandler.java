/*
 * Logs failures of the city selection screen through the activity: code 102 logs "net_error", 109
 * logs "error", and any other code is ignored.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;

class CitySelectV2ErrorHandler extends Handler{

	final CitySelectV2Activity activity;
	
	CitySelectV2ErrorHandler(CitySelectV2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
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
