/*
 * Stores a checkbox's new state into the StartStaBean at a fixed position. It then hands the whole
 * station list to the adapter's StartFilterListener.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.CompoundButton;

class StartStationCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final StartStationFilterAdapter adapter;

	StartStationCheckListener(final StartStationFilterAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		adapter.stations.get(position).setIsChecked(checked);
		adapter.filterListener.onStationsChanged(adapter.stations);
	}
}
