package com.melritix.ct_trip.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
	private static final String DB_NAME = "trip8080";
	private final Context context;
	SharedPreferences settings;
	SharedPreferences.Editor editor;

	private static PreferencesUtil instance = null;

	private PreferencesUtil(Context context) {
		this.context = context;
		settings = this.context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();
	}

	public static PreferencesUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PreferencesUtil(context);
		}
		return instance;
	}

	private static SharedPreferences getShared(Context context) {
		return context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	}

	public static String getSharedStringData(Context context, String key) {
		return getShared(context).getString(key, "");
	}

	public static int getSharedIntData(Context context, String key) {
		return getShared(context).getInt(key, 0);
	}

	public static boolean getSharedBooleanData(Context context, String key) {
		return getShared(context).getBoolean(key, false);
	}

	public static boolean getSharedDefaultBooleanData(Context context, String key, boolean defValue) {
		return getShared(context).getBoolean(key, defValue);
	}

	public static void setSharedStringData(Context context, String key, String value) {
		getShared(context).edit().putString(key, value).commit();
	}

	public static void setSharedIntData(Context context, String key, int value) {
		getShared(context).edit().putInt(key, value).commit();
	}

	public static void setSharedBooleanData(Context context, String key, boolean value) {
		getShared(context).edit().putBoolean(key, value).commit();
	}

	public void setUserNameAndPsw(String userName,String userPwd) {
		editor.putString("userName", userName);
		editor.putString("userPwd", userPwd);
		editor.commit();
	}
	public String getUsereName() {
		return settings.getString("userName", "");
	}
	public String getPsw() {
		return settings.getString("userPwd", "");
	}
	
	
	public void setFirstshow(boolean isFrist){
		editor.putBoolean("FirstShow", isFrist);
		editor.commit();
	}
	public boolean getFristshow(){
		return settings.getBoolean("FirstShow", true);
	}
	
	public void setMyLineShow(String info) {
		editor.putString("MyLineShow", info);
		editor.commit();
	}

	public String getMyLineShow() {
		return settings.getString("MyLineShow", "");
	}


}
