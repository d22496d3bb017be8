/*
 * Wraps one shared Gson instance for converting beans to and from JSON. Both helpers return null
 * for null or empty input instead of calling Gson.
 */
package com.melritix.ct_trip.push.settings;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonUtil {
	private static final Gson GSON = new Gson();

	private static synchronized Gson getGson() {
		return GSON;
	}

	public static <T> T fromJson2(String json, Class<T> clazz) {
		T t = null;
		if (!TextUtils.isEmpty(json)) {
			t = getGson().fromJson(json, clazz);
		}
		return t;
	}
	
	public static String toJson2(Object type) {
		String result = null;

		if (type != null) {
			result = getGson().toJson(type);
		}
		return result;
	}
}
