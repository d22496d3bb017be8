/*
 * Handles the second button of the phone-verification dialog built by LoginResultHandler. It
 * closes the dialog, saves the account name and the password's MD5 hash to preferences, and marks
 * orders for refresh. It then broadcasts the login-done action with login_flag 1, records behavior
 * action "5", starts async push registration, and ends the login activity with result code 41.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;

/** The sub-listener of the login dialog. */
class LoginDialogFinishListener implements View.OnClickListener {

	/** Outer instance of this listener. */
	final LoginResultHandler handler;

	LoginDialogFinishListener(LoginResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.chooseDialog.dismiss();
		// A failure while saving credentials is only printed, so the broadcast, the registration
		// and finish below still run.
		try {
			Constant.ORDERREFRESH = true;
			PreferencesUtil.setSharedStringData(handler.activity, "userName", handler.activity.accountInput.getText().toString());
			PreferencesUtil.setSharedStringData(handler.activity, "userPwd", MD5.getMD5(handler.activity.passwordInput.getText().toString()));
			// Constant.userPwd receives the same hash that was written to preferences, keeping the
			// in-memory and stored values in step.
			Constant.userPwd = MD5.getMD5(handler.activity.passwordInput.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent2 = new Intent();
		intent2.setAction("com.melritix.ct_trip_login_done");
		intent2.putExtra("login_flag", 1);
		handler.activity.sendBroadcast(intent2);

		handler.activity.doBehaviorAction("5","");
		HttpUtil.registerAsync(handler.activity.getApplicationContext());

		handler.activity.setResult(41);
		handler.activity.finish();
	}

}
