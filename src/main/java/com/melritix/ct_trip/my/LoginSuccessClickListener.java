/*
 * Handles the confirm click of the dialog shown after login. It saves the account name and an MD5
 * hash of the typed password to shared preferences, and saves the hash in Constant as well. It
 * then opens MemberInfoModifyActivity with jumpflag 2, broadcasts the login-done action, records
 * behavior action "5", starts async registration and finishes the login activity.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;

class LoginSuccessClickListener implements View.OnClickListener {

	final LoginResultHandler host;

	LoginSuccessClickListener(LoginResultHandler pHost) {
		host = pHost;
	}

	public void onClick(View v) {
		host.activity.chooseDialog.dismiss();
		// Any exception while saving credentials is only printed, so the navigation, the broadcast
		// and finish below still run.
		try {
			Constant.ORDERREFRESH = true;
			// 这里用于本地存储账户
			PreferencesUtil.setSharedStringData(host.activity, "userName", host.activity.accountInput
					.getText().toString());
			PreferencesUtil.setSharedStringData(host.activity, "userPwd",
					MD5.getMD5(host.activity.passwordInput.getText().toString()));
			// The hash is computed again from the password input, not read back from preferences.
			Constant.userPwd = MD5.getMD5(host.activity.passwordInput.getText().toString());
		} catch (Exception pE) {
			pE.printStackTrace();
		}
		Intent intent = new Intent(host.activity, MemberInfoModifyActivity.class);
		intent.putExtra("jumpflag", 2);
		host.activity.startActivity(intent);
		Constant.userMobileCheck = "0";

		// Receivers of this action get login_flag 1 as the extra.
		Intent loginIntent = new Intent();
		loginIntent.setAction("com.melritix.ct_trip_login_done");
		loginIntent.putExtra("login_flag", 1);
		host.activity.sendBroadcast(loginIntent);

		host.activity.doBehaviorAction("5", "");

		HttpUtil.registerAsync(host.activity.getApplicationContext());

		host.activity.finish();
	}

}
