/*
 * On click, opens LoginActivity with startActivityForResult and request code 0x33, so the login
 * outcome returns to OrderFillinActivity's result callback.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.my.LoginActivity;

/**
 * @Title:LoginClickListener.java
 * @Description:登录
 */
class LoginClickListener implements View.OnClickListener {
	final OrderFillinActivity activity;

	LoginClickListener(OrderFillinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, 0x33);
	}}
