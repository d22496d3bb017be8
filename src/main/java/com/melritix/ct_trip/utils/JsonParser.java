/*
 * Lazily created singleton that turns JSON text into ResponseImageBean or
 * ResponseImageUserInfoBean objects, creating a new Gson on each call.
 */
package com.melritix.ct_trip.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.melritix.ct_trip.my.bean.ResponseImageBean;
import com.melritix.ct_trip.my.bean.ResponseImageUserInfoBean;

public class JsonParser {
	private Context appContext;
	private static JsonParser instance=null;
	private JsonParser(){
		super();
	}
	
	/**
	 * Not synchronized. The first caller's context decides appContext, and later context arguments
	 * are ignored.
	 */
	public static JsonParser getInstance(Context context){
		if(instance == null){
			instance=new JsonParser();
			// Storing the application context, not the passed one, keeps the singleton from
			// holding an activity.
			instance.appContext=context.getApplicationContext();
		}
		return instance;
	}

	public ResponseImageBean getImageBean(String json){
		Gson gson=new Gson();
		ResponseImageBean user=gson.fromJson(json, ResponseImageBean.class);
		return user;
	}
	public ResponseImageUserInfoBean getImageUserBean(String json){
		Gson gson=new Gson();
		ResponseImageUserInfoBean user=gson.fromJson(json, ResponseImageUserInfoBean.class);
		return user;
	}
}
