/*
 * When tapped, opens WebViewActivity with the coupon explanation title and content_flag 3.
 * CouponsReadonlyFragment attaches it to the explanation text only when it has no coupons to list.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.melritix.ct_trip.widget.ads.WebViewActivity;

class ReadonlyIntroClickListener implements OnClickListener {
	final CouponsReadonlyFragment outerRef;
	ReadonlyIntroClickListener(CouponsReadonlyFragment ref) {
		super();
		outerRef = ref;
	}
	@Override
	public void onClick(View v) {
		Intent runActivity = new Intent(outerRef.getActivity(),
				WebViewActivity.class);
		runActivity.putExtra("title", "优惠券说明");
		runActivity.putExtra("content_flag", 3);
		outerRef.startActivity(runActivity);
	}

}
