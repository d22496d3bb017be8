/*
 * Opens MemberInfoModifyActivity with jumpflag 2 to verify the mobile number, then closes the
 * order form's chooseDialog. The dialog is read from the activity at click time, so it must be set
 * by then.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.my.MemberInfoModifyActivity;

/**
 * 去验证手机号码
 */
class VerifyMobileClickListener implements View.OnClickListener {
	final OrderFillinActivity activity;

	VerifyMobileClickListener(OrderFillinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MemberInfoModifyActivity.class);
		intent.putExtra("jumpflag", 2);
		activity.startActivity(intent);
		activity.chooseDialog.dismiss();
	}
}
