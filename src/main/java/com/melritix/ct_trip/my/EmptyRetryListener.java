package com.melritix.ct_trip.my;

import android.view.View;
import android.view.View.OnClickListener;

import com.melritix.ct_trip.utils.Constant;

/**
 * Retry used when the coupon list came back empty.
 */
class EmptyRetryListener implements OnClickListener {
	final SelectCouponsHandler handler;

	EmptyRetryListener(SelectCouponsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// Shows loading and hides the error views before repeating the request with the same
		// start city, line and order amount.
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorIntroduceLayoutDisplay(View.GONE);
		handler.activity.setErrorDisplay(View.GONE);
		handler.activity.orderFillinUtil.doGetCouponList(Constant.userId, handler.activity.startCity, handler.activity.lineItem, handler.activity.orderMoney);
	}
}
