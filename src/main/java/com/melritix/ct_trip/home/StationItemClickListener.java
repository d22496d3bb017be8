/*
 * Opens the detail screen for the tapped station, passing its FLAG and PK_STATION_ID from the
 * activity's stations list at that position, plus the start city when one is set.
 */
package com.melritix.ct_trip.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StationItemClickListener implements AdapterView.OnItemClickListener {

	final BusStationListActivity activity;

	StationItemClickListener(BusStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(activity, BusStationDetailActivity.class);

		it.putExtra("flag",
				activity.stations.get(position).getFLAG());
		it.putExtra("stationid",
				activity.stations.get(position).getPK_STATION_ID());

		// The start city extra is optional and is left out rather than sent as null.
		if (activity.startCity != null) {
			it.putExtra("startcity",
					activity.startCity);
		}

		activity.startActivity(it);
	}
}
