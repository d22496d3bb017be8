/*
 * Click handler that opens MyCouponsActiviteActivity with a plain intent carrying no extras, using
 * the given MycouponsSelectActivity as the launching context.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenActiveCouponsListener implements OnClickListener {
	final MycouponsSelectActivity activity;

	OpenActiveCouponsListener(MycouponsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyCouponsActiviteActivity.class);
		activity.startActivity(intent);
	}
}
