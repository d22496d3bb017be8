/*
 * Posts message 107 to NewPhoneFragment's handler from the Timer's background thread on each tick,
 * so UI updates happen on the handler's thread.
 */
package com.melritix.ct_trip.my;

import java.util.TimerTask;

class NewPhoneCountdownTask extends TimerTask {
	final NewPhoneFragment fragment;

	NewPhoneCountdownTask(NewPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(107);
	}
}
