/*
 * After a failed load, a click hides the error view, shows the loading layout and reloads page "1"
 * for the activity's city with replaceData set, so the reply rebuilds the list.
 */
package com.melritix.ct_trip.home;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final BusStationListHandler listHandler;

	ReloadClickListener(BusStationListHandler listHandler) {
		this.listHandler = listHandler;
	}

	@Override
	public void onClick(View v) {
		listHandler.activity.loadingLayout.setVisibility(View.VISIBLE);
		listHandler.activity.setErrorDisplay(View.GONE);
		listHandler.activity.replaceData = true;
		listHandler.activity.page = 1;
		listHandler.activity.stationLoader.loadStations(listHandler.activity.cityId, "1",
				true);
	}
}
