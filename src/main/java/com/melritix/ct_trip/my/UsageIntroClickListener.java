/*
 * When tapped, opens WebViewActivity with the coupon explanation title and content_flag 3.
 * CouponsUsageFragment sets it on the explanation text only when it has no coupons to list.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.melritix.ct_trip.widget.ads.WebViewActivity;

class UsageIntroClickListener implements OnClickListener {
	final CouponsUsageFragment outerRef;
	
	UsageIntroClickListener(CouponsUsageFragment ref) {
		super();
		outerRef = ref;
	}

	@Override
	public void onClick(View arg0) {
		Intent runActivity = new Intent(outerRef.getActivity(), WebViewActivity.class);
		runActivity.putExtra("title", "优惠券说明");
		runActivity.putExtra("content_flag", 3);
		outerRef.startActivity(runActivity);
	}

}
