/*
 * Background thread that counts down from a given number of seconds. Once a second it posts a
 * message to the factory's handler whose obj is "tag:remaining".
 */
package com.melritix.ct_trip.common.countdown;

import android.os.Message;

class CountdownThread extends Thread {
	final CountdownFactory factory;
	private final int seconds;
	private final String tag;

	CountdownThread(CountdownFactory factory, int timetorun,
			String uniquestring) {
		this.factory = factory;
		seconds = timetorun;
		tag = uniquestring;
	}

	@Override
	public void run() {
		try {
			// Sends seconds+1 messages. For example, a start of 3 posts 702 with tag:3, tag:2 and
			// tag:1 one second apart, then posts 701 with tag:0 and ends. A start of 0 posts only
			// the 701.
			for (int i = seconds; i >= 0; i--) {
				if (i == 0) {
					Message msg = new Message();
					msg.what = 701;
					String content = tag + ":" + i;
					msg.obj = content;
					factory.handler.sendMessage(msg);
					return;
				} else {
					Message msg = new Message();
					msg.what = 702;
					String content = tag + ":" + i;
					msg.obj = content;
					factory.handler.sendMessage(msg);
					sleep(1000);
				}
			}
		} catch (Exception e) {
			// An interrupt during sleep lands here, so an interrupted countdown ends without
			// posting its final 701.
			return;
		}
	}
}
