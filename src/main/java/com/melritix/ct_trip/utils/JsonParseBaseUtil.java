/*
 * Helpers for HTTP requests. One URL-encodes a request string as UTF-8 and prefixes it with
 * "reqStr=", and one URL-encodes a single value. A third posts a Handler code only while the
 * owning BaseActivity is alive. The class also holds a shared Gson.
 */
package com.melritix.ct_trip.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.melritix.ct_trip.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JsonParseBaseUtil {
	
	
	private Gson gson = new Gson();
	
	public String formatJson(String reqStr){
		String jsonStr = "";
		try {
			System.out.println("request:"+reqStr);
			jsonStr = URLEncoder.encode(reqStr,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If encoding threw, jsonStr is still empty, so the body becomes just "reqStr=".
		jsonStr = "reqStr="+jsonStr;
		return jsonStr;
	}

	public Gson getGson() {
		return gson;
	}
	
	public void sendEmptyMessage(Context context , Handler handler, int msg) {
		// The context must be a BaseActivity, or the cast throws ClassCastException; messages for
		// a destroyed activity are dropped and only logged.
		BaseActivity base = (BaseActivity) context;
		if(base.isDestroyed){
			Log.d("cp_trip", "parent is destroyed");
		}else{
			handler.sendEmptyMessage(msg);
		}
	}

	public void setGson(Gson gson) {
		this.gson = gson;
	}
	
	public  String toUrlString(String param) {
		// If encoding throws, the raw param is returned unchanged.
		String urlStr = param;
		try {
			urlStr =  URLEncoder.encode(param,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return urlStr;
	}
}
