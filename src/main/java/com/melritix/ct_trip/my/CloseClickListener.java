package com.melritix.ct_trip.my;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MemberModifyPayPwdActivity activity;

	CloseClickListener(MemberModifyPayPwdActivity paramMemberModifyPayPwdActivity) {
		activity = paramMemberModifyPayPwdActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
