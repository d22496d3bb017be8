/*
 * Retry action for the 102 network error: it hides the activity's error view and asks the
 * presenter to load member info again for Constant.userId.
 */
package com.melritix.ct_trip.my;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class RetryClickListener2 implements View.OnClickListener {
	final PayPwdHandler handler;

	RetryClickListener2(PayPwdHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.setErrorDisplay(View.GONE);
		handler.activity.presenter.queryMemberInfo(Constant.userId);
	}
}
