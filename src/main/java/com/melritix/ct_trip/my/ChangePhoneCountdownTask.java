package com.melritix.ct_trip.my;

import java.util.TimerTask;

class ChangePhoneCountdownTask extends TimerTask {
	final ChangePhoneFragment fragment;

	ChangePhoneCountdownTask(ChangePhoneFragment paramChangePhoneFragment) {
		fragment = paramChangePhoneFragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(107);
	}
}
