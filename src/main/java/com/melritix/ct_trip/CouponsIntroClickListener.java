/*
 * Click handler for the coupon introduction text in BaseActivity's error area that opens
 * WebViewActivity with a fixed title and content flag 3.
 */
package com.melritix.ct_trip;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.widget.ads.WebViewActivity;

/**
 * 简介: 优惠券说明按钮监听事件
 */
class CouponsIntroClickListener implements View.OnClickListener {

	final BaseActivity baseActivity;
	
	CouponsIntroClickListener(BaseActivity bActivity) {
		this.baseActivity = bActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Uses the activity's context field, so BaseActivity.onCreate must already have run.
		Intent intent = new Intent(baseActivity.context, WebViewActivity.class);
		intent.putExtra("title", "优惠券说明");
		intent.putExtra("content_flag", 3);
		baseActivity.startActivity(intent);
	}

}
