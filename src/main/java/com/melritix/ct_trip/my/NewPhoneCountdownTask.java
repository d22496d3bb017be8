package com.melritix.ct_trip.my;

import java.util.TimerTask;

class NewPhoneCountdownTask extends TimerTask {
	final NewPhoneFragment fragment;

	NewPhoneCountdownTask(NewPhoneFragment paramNewPhoneFragment) {
		fragment = paramNewPhoneFragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(107);
	}
}
