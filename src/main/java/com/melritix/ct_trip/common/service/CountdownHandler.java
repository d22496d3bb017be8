/*
 * Runs on the handler's thread and turns each countdown message into a broadcast. The broadcast's
 * action is the countdown's tag, and its "time" extra is the remaining seconds as a string. It
 * also lowers the service's shared running count as countdowns finish and stops the service once
 * none are left.
 */
package com.melritix.ct_trip.common.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class CountdownHandler extends Handler {
	final CountdownService service;

	CountdownHandler(CountdownService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 701 means one countdown has finished. The count is lowered only while it is positive,
		// and the service stops itself when the count is zero or less.
		case 701:
			Intent intent = new Intent();
			// msg.obj has the form "tag:seconds". Splitting on ":" gives the action at index 0 and
			// the seconds at index 1, so a tag must not contain a colon.
			intent.setAction((((String) msg.obj).split(":"))[0]);
			intent.putExtra("time", ((String) msg.obj).split(":")[1]);
			service.sendBroadcast(intent);
			Log.d("cp_trip", (((String) msg.obj).split(":"))[0] + "---"
					+ ((String) msg.obj).split(":")[1]);
			if (CountdownService.runningCount > 0) {
				CountdownService.runningCount--;
				Log.d("cp_trip", "一个倒计时都结束");
			}
			if (CountdownService.runningCount <= 0) {
				Log.d("cp_trip", "所有的倒计时都结束");
				service.stopSelf();
			}
			break;
		case 702:
			Intent intent1 = new Intent();
			intent1.setAction((((String) msg.obj).split(":"))[0]);
			intent1.putExtra("time", ((String) msg.obj).split(":")[1]);
			service.sendBroadcast(intent1);
			Log.d("cp_trip", (((String) msg.obj).split(":"))[0] + "---"
					+ ((String) msg.obj).split(":")[1]);
			break;
		}
	}
}
