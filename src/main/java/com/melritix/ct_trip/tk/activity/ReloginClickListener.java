/*
 * Routes clicks from several views of the fill-in screen. The front background and the date text
 * both hide the overlay, and the dialog's first button starts login while the second only closes
 * the dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.hybird.nj.R;

/**
 * @Title:ReloginClickListener.java
 * @Description:点击登录
 */
class ReloginClickListener implements View.OnClickListener {
	final OrderFillinActivity activity;

	ReloginClickListener(OrderFillinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_frontbg:
			activity.layoutFrontBg.setVisibility(View.GONE);
			break;
		case R.id.dialog_common_choose_first:
			Intent intent = new Intent(activity, LoginActivity.class);
			// 0X033 equals the 0x33 used by LoginClickListener, so both logins return under one
			// request code.
			activity.startActivityForResult(intent, 0X033);
			activity.chooseDialog.hide();
			break;
		case R.id.dialog_common_choose_second:
			activity.chooseDialog.hide();
			break;
		case R.id.drvDate_textview:
			activity.layoutFrontBg.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}}
