/*
 * Click listener that simply finishes the MemberModifyPayPwdActivity it was built with, closing
 * that screen.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MemberModifyPayPwdActivity activity;

	FinishClickListener(MemberModifyPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
