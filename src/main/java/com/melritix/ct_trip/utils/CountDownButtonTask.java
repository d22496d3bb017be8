/*
 * Timer task that, on each tick, posts a what-0 message to CountDownTime.handler2, so the button
 * countdown updates on that handler's thread.
 */
package com.melritix.ct_trip.utils;

import android.os.Message;

import java.util.TimerTask;

class CountDownButtonTask extends TimerTask {
	final CountDownTime countDownTime;

	CountDownButtonTask(CountDownTime countDownTime) {
		super();
		this.countDownTime = countDownTime;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 0;
		countDownTime.handler2.sendMessage(message);
	}
}
