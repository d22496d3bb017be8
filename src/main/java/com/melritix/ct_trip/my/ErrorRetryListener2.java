package com.melritix.ct_trip.my;

import android.view.View;
import android.view.View.OnClickListener;

import com.melritix.ct_trip.utils.Constant;

/**
 * Retry used after a client network failure.
 */
class ErrorRetryListener2 implements OnClickListener {
	final SelectCouponsHandler handler;

	ErrorRetryListener2(SelectCouponsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// Hides the error views and shows loading, then repeats the request with the activity's
		// start city, line and order amount.
		handler.activity.setErrorIntroduceLayoutDisplay(View.GONE);
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);
		handler.activity.orderFillinUtil.doGetCouponList(Constant.userId, handler.activity.startCity, handler.activity.lineItem, handler.activity.orderMoney);
	}
}
