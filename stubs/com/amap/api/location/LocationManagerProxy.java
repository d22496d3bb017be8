// Stand-in for com.amap.api.location.LocationManagerProxy of the AMap location SDK: reports, on the main
// looper every minTime ms, the fix and address set in the system properties amap.latitude, amap.longitude,
// amap.province, amap.city, amap.district, amap.street, amap.address; without latitude and longitude, no fix.
package com.amap.api.location;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

public class LocationManagerProxy {
	private static LocationManagerProxy instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> updates = new HashMap<AMapLocationListener, Runnable>();

	public static LocationManagerProxy getInstance(Activity activity) {
		if (instance == null) {
			instance = new LocationManagerProxy();
		}
		return instance;
	}

	// the fixes come from the system properties alone, whichever sources are enabled
	public void setGpsEnable(boolean enable) {
	}

	/**
	 * minDistance is ignored here, so an update comes every minTime ms even without movement,
	 * unlike the SDK, which also waits for that distance.
	 */
	public void requestLocationData(final String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		Runnable update = new Runnable() {
			public void run() {
				listener.onLocationChanged(locate(provider));
				handler.postDelayed(this, minTime);
			}
		};
		updates.put(listener, update);
		handler.post(update);
	}

	private static AMapLocation locate(String provider) {
		String latitude = System.getProperty("amap.latitude");
		String longitude = System.getProperty("amap.longitude");
		if (latitude == null || longitude == null) {
			return new AMapLocation(provider, AMapLocException.ERROR_CODE_UNKNOWN);
		}
		AMapLocation location = new AMapLocation(provider, 0);
		location.setLatitude(Double.parseDouble(latitude));
		location.setLongitude(Double.parseDouble(longitude));
		location.setTime(System.currentTimeMillis());
		location.province = System.getProperty("amap.province", "");
		location.city = System.getProperty("amap.city", "");
		location.district = System.getProperty("amap.district", "");
		location.street = System.getProperty("amap.street", "");
		location.address = System.getProperty("amap.address", "");
		return location;
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable update = updates.remove(listener);
		if (update != null) {
			handler.removeCallbacks(update);
		}
	}

	public void destroy() {
		for (Runnable update : updates.values()) {
			handler.removeCallbacks(update);
		}
		updates.clear();
		instance = null;
	}
}
