/*
 * When a touch on the attached view ends, opens the captcha through the login presenter. Returning
 * true consumes every touch event, so the view's own click handling never receives them.
 */
package com.melritix.ct_trip.my;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
	final LoginActivity loginActivity;

	LoginTouchListener(LoginActivity pLoginActivity) {
		loginActivity = pLoginActivity;
	}

	public boolean onTouch(View pV, MotionEvent pEvent) {
		if (pEvent.getAction() == MotionEvent.ACTION_UP) {
			loginActivity.loginPresenter.openCaptcha();
		}
		return true;
	}
}
