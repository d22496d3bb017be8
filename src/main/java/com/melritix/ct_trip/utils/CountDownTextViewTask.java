/*
 * Timer task that, on each tick, posts a what-0 message to CountDownTime.handler, so the text
 * countdown updates on that handler's thread.
 */
package com.melritix.ct_trip.utils;

import android.os.Message;

import java.util.TimerTask;

class CountDownTextViewTask extends TimerTask {
	final CountDownTime countDownTime;

	CountDownTextViewTask(CountDownTime countDownTime) {
		super();
		this.countDownTime = countDownTime;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 0;
		countDownTime.handler.sendMessage(message);
	}
}
