/*
 * Retries the connection when posted after a failed session, but only if no session is active and
 * a network is up.
 */
package com.melritix.ct_trip.push;

import android.util.Log;

import com.melritix.ct_trip.push.settings.HttpUtil;

/**
 * 重新连接到服务器任务
 * 
 */
class ReconnectTask implements Runnable {
	
	@Override
	public void run() {
		Log.d(PushManager.TAG, "重新尝试连接服务器");
		
		// Removes other queued copies of this task, so repeated failures leave one pending retry.
		PushManager.handler.removeCallbacks(this);
		
		if (!PushManager.connected.get()&&HttpUtil.isNetworkAvailable(PushManager.appContext)) {
			PushManager.connect();
		}
	}
}
