/*
 * Timer task that posts message 107 to the second registration fragment's handler on every run, so
 * the tick leaves the timer thread and is handled on the handler's looper.
 */
package com.melritix.ct_trip.my;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
	final RegisterSecondFragment fragment;

	CountdownTask2(RegisterSecondFragment frag) {
		super();
		this.fragment = frag;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(107);
	}

}
