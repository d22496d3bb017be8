package com.melritix.ct_trip.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
	private final String DB_NAME = "trip8080";
	private final Context context;
	SharedPreferences settings;
	SharedPreferences.Editor editor;

	private static Preferences instance = null;

	private Preferences(Context context) {
		this.context = context;
		settings = this.context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();
	}

	public static Preferences getInstance(Context context) {
		if (instance == null) {
			instance = new Preferences(context);
		}
		return instance;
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
