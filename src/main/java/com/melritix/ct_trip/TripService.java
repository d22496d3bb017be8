/*
 * Service that refuses binding, since onBind returns null, and otherwise only offers a debug
 * logger under the app's log tag.
 */
package com.melritix.ct_trip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class TripService extends Service {

	public void logDebug(String error) {
		Log.d("cp_trip", error);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
