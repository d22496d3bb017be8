/*
 * Once per second, sends the handler a what-107 message holding the seconds left, and stops early
 * when util.hasPayPwdFragment(util.context) returns false.
 */
package com.melritix.ct_trip.tk.utils;

import android.os.Message;

class CountdownThread extends Thread {

	final PayPwdUtil util;
	private final int seconds;

	CountdownThread(PayPwdUtil util, int seconds) {
		this.util = util;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		try {
			// The bound is inclusive, so seconds 3 sends 3, 2, 1 and 0; an interruption during
			// sleep ends the loop silently.
			for(int i=0; i<=seconds; i++){
				if(!util.hasPayPwdFragment(util.context)){
					break;
				}
				Message message = new Message();
				message.what = 107;
				message.obj = seconds - i;
				util.handler.sendMessage(message);
				sleep(1000);
			}
		} catch (Exception e) {
		}
	}

}
