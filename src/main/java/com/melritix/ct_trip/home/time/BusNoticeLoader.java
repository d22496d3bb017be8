/*
 * Starts a NoticeThread that fetches the home notice, stores the parsed NoticeBean here and then
 * messages the handler; getNotice returns null until the first reply has been parsed.
 */
package com.melritix.ct_trip.home.time;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.home.bean.NoticeBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class BusNoticeLoader extends JsonParseBaseUtil {
	Handler handler ;
	NoticeBean notice ;
	Context context ;
	public BusNoticeLoader(Context context ,Handler handler){
		this.context = context ;
		this.handler = handler ;
	}
	
	public void loadNotice(){
		new NoticeThread(this).start();
	}
	
	public NoticeBean getNotice(){
		return notice;
	}

}
