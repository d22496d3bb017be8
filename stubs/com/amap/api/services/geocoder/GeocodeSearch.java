// Stand-in for com.amap.api.services.geocoder.GeocodeSearch of the AMap services SDK: answers a reverse geocoding
// query, on the main looper, with the address set in the system properties amap.address, amap.province,
// amap.city, amap.district, amap.township, amap.street, amap.number; without amap.address, no address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The query is ignored here, so every point gets the same answer, unlike the SDK, which looks
	 * up the query's point.
	 */
	public void getFromLocationAsyn(RegeocodeQuery query) {
		handler.post(new Runnable() {
			public void run() {
				RegeocodeAddress address = null;
				if (System.getProperty("amap.address") != null) {
					address = new RegeocodeAddress(System.getProperty("amap.address"),
							System.getProperty("amap.province", ""), System.getProperty("amap.city", ""),
							System.getProperty("amap.district", ""), System.getProperty("amap.township", ""),
							new StreetNumber(System.getProperty("amap.street", ""),
									System.getProperty("amap.number", "")));
				}
				listener.onRegeocodeSearched(new RegeocodeResult(address), 0);
			}
		});
	}

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
