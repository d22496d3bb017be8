/*
 * Sends a "+" line over the shared writer as a keep-alive.
 */
package com.melritix.ct_trip.push;

/**
 * 心跳任务
 * 
 */
class HeartbeatTask implements Runnable {
	
	@Override
	public void run() {
		if (PushManager.writer != null) {
			PushManager.writer.println("+");
		}
	}
}
