/*
 * Sends the handler code 103 from a new thread, or 109 if sending throws.
 */
package com.melritix.ct_trip.tk.utils;

class NotifyCityLoadedThread extends Thread {

	final CityDataUtil util;

	NotifyCityLoadedThread(CityDataUtil util) {
		this.util = util;
	}

	@Override
	public void run() {
		try {
			util.handler.sendEmptyMessage(103);
		} catch (Exception e) {
			util.handler.sendEmptyMessage(109);
		}
	}

}
