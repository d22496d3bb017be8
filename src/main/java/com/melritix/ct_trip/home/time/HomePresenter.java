/*
 * Holds the handler and context for the SystemTimeThread that loadSystemTime starts, and exposes
 * two SystemTimeBean values: systemTime through getSystemTime and cachedSystemTime through
 * getCachedSystemTime.
 */
package com.melritix.ct_trip.home.time;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.home.bean.SystemTimeBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class HomePresenter extends JsonParseBaseUtil {
	
	Context context ;
	Handler handler ;
	SystemTimeBean systemTime ;
	private SystemTimeBean cachedSystemTime;
	
	public HomePresenter(Context context ,Handler handler){
		this.context = context ;
		this.handler = handler ;
	}
	
	public void loadSystemTime(){
		new SystemTimeThread(this).start();
	}
	
	/**
	 * Returns null until systemTime has been assigned.
	 */
	public SystemTimeBean getSystemTime(){
		return systemTime ;
	}
	
	public SystemTimeBean getCachedSystemTime()
	{
		return cachedSystemTime;
	}

}
