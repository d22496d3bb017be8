/*
 * Handles the first button of the dialog shown when validFlag is "N". It closes the dialog, clears
 * the account, password and check-code inputs, and empties the logged-in user fields in Constant
 * so the user can start a fresh login.
 */
package com.melritix.ct_trip.my;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

/** The sub-listener of the logout dialog. */
class LogoutClickListener implements View.OnClickListener {

	/** Outer instance of this listener. */
	final LoginResultHandler handler;

	LogoutClickListener(LoginResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.chooseDialog.dismiss();
		handler.activity.accountInput.setText("");
		handler.activity.passwordInput.setText("");
		handler.activity.checkCodeInput.setText("");
		Constant.userId = "";
		Constant.userMobile = "";
		Constant.userNickname = "";
		Constant.userImgAddress = "";
		Constant.userMobileCheck = "";
		Constant.userMobileDone = "";
		Constant.isHavePayPwd = false;
	}

}
