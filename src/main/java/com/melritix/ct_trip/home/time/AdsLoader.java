/*
 * Starts a background AdsThread that fetches ads and stores the parsed AdsBean here before
 * messaging the handler, so callers read getAds after a success message.
 */
package com.melritix.ct_trip.home.time;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.home.bean.AdsBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class AdsLoader extends JsonParseBaseUtil {
	
	Handler handler ;
	AdsBean ads ;
	Context context;
	
	public AdsLoader(Context context ,Handler handler){
		this.context = context ;
		this.handler = handler ;
	}
	
	/**
	 * isFocus adds FOCUS_TYPE to the request only when it equals "1".
	 */
	public void loadAds(final String isFocus){
		new AdsThread(this,  isFocus).start();
	}
	
	public AdsBean getAds(){
		return ads ;
	}
	
}
