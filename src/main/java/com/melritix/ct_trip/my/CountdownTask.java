/*
 * Timer task that, on every tick, sends an empty message with code 107 to the handler of the
 * ResetPasswordFragment it was built with.
 */
package com.melritix.ct_trip.my;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final ResetPasswordFragment outerRef;

	CountdownTask(ResetPasswordFragment ref) {
		super();
		outerRef = ref;
	}

	@Override
	public void run() {
		outerRef.handler.sendEmptyMessage(107);
	}
}
