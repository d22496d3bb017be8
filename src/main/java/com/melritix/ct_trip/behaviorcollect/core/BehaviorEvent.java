/*
 * Builds the query string for one analytics event. It combines the given value with the visit
 * path, source and mobile number held in Constant, plus the screen size from the context's display
 * metrics.
 */
package com.melritix.ct_trip.behaviorcollect.core;

import android.content.Context;
import android.util.DisplayMetrics;

import com.melritix.ct_trip.utils.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 行为事件：把事件值和用户、位置、屏幕信息拼成统计请求的参数
 */
public class BehaviorEvent {
	private String value;
	private Context context;

	public BehaviorEvent(String value, Context context) {
		this.value = value;
		this.context = context;
	}

	public String build() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// sr is height*width in pixels, e.g. 1920*1080, and the '*' is not encoded. No title pair
		// is built here, unlike BehaviorCollectService's KEYS.
		return "value=" + encode(value) + "&path=" + encode(Constant.userVisitPath)
				+ "&source=" + encode(Constant.LOCALADRESS) + "&mobile=" + encode(Constant.userMobile)
				+ "&sr=" + metrics.heightPixels + "*" + metrics.widthPixels;
	}

	private static String encode(String text) {
		try {
			// null is encoded as empty, so a missing field still gives 'name='.
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch only satisfies the checked
			// exception.
			return "";
		}
	}
}
