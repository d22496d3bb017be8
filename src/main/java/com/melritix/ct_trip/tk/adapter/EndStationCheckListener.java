/*
 * Writes a checkbox's new state into the StopStaBean at a fixed list position. It then reports the
 * whole stop list, not just the changed entry, to the adapter's EndFilterListener.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.CompoundButton;

class EndStationCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final EndStationFilterAdapter adapter;

	EndStationCheckListener(final EndStationFilterAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		adapter.stops.get(position).setChecked(checked);
		adapter.filterListener.onStationsChanged(adapter.stops);
	}
}
