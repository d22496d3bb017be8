// Stand-in for com.amap.api.services.core.LatLonPoint of the AMap services SDK: a point to look up
// (the stand-in geocoder answers from its settings, so the point is not kept).
package com.amap.api.services.core;

public class LatLonPoint {

	public LatLonPoint(double latitude, double longitude) {
	}
}
