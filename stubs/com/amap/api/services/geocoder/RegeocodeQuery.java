// Stand-in for com.amap.api.services.geocoder.RegeocodeQuery of the AMap services SDK: a reverse geocoding query
// (the stand-in geocoder answers from its settings, so the query is not kept).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
	}
}
