/*
 * Retry action set by AccountInfoHandler for code 102: it hides the error display and starts a new
 * account-info load.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.view.View;

class NetworkErrorRetryListener implements android.view.View.OnClickListener {

	final AccountInfoHandler handler;

	NetworkErrorRetryListener(AccountInfoHandler handler) {
		this.handler = handler;
	}

	public void onClick(View view) {
		handler.activity.setErrorDisplay(View.GONE);
		handler.activity.loadAccountInfo();
	}
}
