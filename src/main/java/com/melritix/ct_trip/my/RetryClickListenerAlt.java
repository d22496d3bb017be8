package com.melritix.ct_trip.my;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class RetryClickListenerAlt implements View.OnClickListener {
	final PayPwdHandler handler;

	RetryClickListenerAlt(PayPwdHandler paramPayPwdHandler) {
		handler = paramPayPwdHandler;
	}

	@Override
	public void onClick(View paramView) {
		handler.activity.setErrorDisplay(View.GONE);
		handler.activity.presenter.queryMemberInfo(Constant.userId);
	}
}
