// Stand-in for com.amap.api.services.geocoder.GeocodeResult of the AMap services SDK (forward geocoding, never answered here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
