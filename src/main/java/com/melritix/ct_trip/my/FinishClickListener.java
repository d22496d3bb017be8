package com.melritix.ct_trip.my;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MemberModifyPayPwdActivity activity;

	FinishClickListener(MemberModifyPayPwdActivity paramMemberModifyPayPwdActivity) {
		activity = paramMemberModifyPayPwdActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
