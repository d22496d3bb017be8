/*
 * Starts a BusStationListThread for a city and page. First pages and later pages are parsed into
 * separate fields, stationList and nextStationList, so loading a later page never overwrites the
 * first one.
 */
package com.melritix.ct_trip.home.time;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.home.bean.BusStationListBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class BusStationListLoader extends JsonParseBaseUtil {
	BusStationListBean stationList;
	BusStationListBean nextStationList;
	Handler handler;
	Context context;

	public BusStationListLoader(Context context ,Handler handler){
		this.context = context ;
		this.handler = handler ;
	}

	/**
	 * isFirst chooses both the field and the message codes: 103 or 104 for a first page, 111 or 92
	 * for a later one.
	 */
	public void loadStations(String cityId, String page, boolean isFirst){
		new BusStationListThread(this, cityId, page, isFirst).start();
	}

	public BusStationListBean getStationList ()
	{
		return stationList;
	}

	public BusStationListBean getNextStationList ()
	{
		return nextStationList;
	}
}
