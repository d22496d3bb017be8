/*
 * Runs on the Timer's background thread once per tick and posts message 107, so the fragment's
 * handler advances the countdown on its own thread.
 */
package com.melritix.ct_trip.my;

import java.util.TimerTask;

class ChangePhoneCountdownTask extends TimerTask {
	final ChangePhoneFragment fragment;

	ChangePhoneCountdownTask(ChangePhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(107);
	}
}
