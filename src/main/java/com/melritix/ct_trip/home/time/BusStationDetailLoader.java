/*
 * Starts a BusStationDetailThread for one station id. The thread stores the parsed
 * BusStationDetailBean in detail before messaging the handler, so getDetail is read after the
 * success message.
 */
package com.melritix.ct_trip.home.time;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.home.bean.BusStationDetailBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class BusStationDetailLoader extends JsonParseBaseUtil {

	Handler handler ;
	BusStationDetailBean detail ;
	Context context ;
	/**
	 * Fixed at construction; callers read it through isShowDialog.
	 */
	private boolean showDialog ;
	public BusStationDetailLoader(Context context ,Handler handler, boolean showDialog){
		this.context = context ;
		this.handler = handler ;
		this.showDialog = showDialog;
	}
	
	public void loadDetail(String stationId ){
		new BusStationDetailThread(this , stationId).start();
	}
	
	public BusStationDetailBean getDetail(){
		return detail;
	}

	public boolean isShowDialog() {
		return showDialog;
	}
	
	
}
