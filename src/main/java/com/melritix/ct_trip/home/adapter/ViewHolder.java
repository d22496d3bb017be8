/*
 * Caches one station row's child views so BusStationListAdapter can refill a recycled row without
 * calling findViewById again.
 */
package com.melritix.ct_trip.home.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	ImageView imageView;
	TextView addressView;
	TextView titleView;
	TextView phoneView;
	TextView busRouteView;
	LinearLayout stationLayout;		 

}
