/*
 * A click hides the error view, shows loading, sets page to 1 and replaceData to true, then
 * requests page "1" for the activity's city again.
 */
package com.melritix.ct_trip.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final BusStationListHandler listHandler;

	RetryClickListener(BusStationListHandler listHandler) {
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
