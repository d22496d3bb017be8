/*
 * Retry click handler for the coupon-selection screen. It hides the error introduction and error
 * views, shows the loading layout, then asks orderFillinUtil again for the coupon list using the
 * current user, start city, line and order amount.
 */
package com.melritix.ct_trip.my;

import android.view.View;
import android.view.View.OnClickListener;

import com.melritix.ct_trip.utils.Constant;

class CongestionRetryListener implements OnClickListener {
	final SelectCouponsHandler handler;

	CongestionRetryListener(SelectCouponsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.setErrorIntroduceLayoutDisplay(View.GONE);
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);
		handler.activity.orderFillinUtil.doGetCouponList(Constant.userId, handler.activity.startCity, handler.activity.lineItem, handler.activity.orderMoney);
	}
}
