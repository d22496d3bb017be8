/*
 * Makes a tap on a whole row toggle its checkbox, so the change reaches the row's
 * StartStationCheckListener.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

class StartStationClickListener implements View.OnClickListener {
	private final StartStationViewHolder holder;
	final StartStationFilterAdapter adapter;

	StartStationClickListener(final StartStationFilterAdapter adapter, final StartStationViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		holder.checkBox.toggle();
	}
}
