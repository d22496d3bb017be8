/*
 * Lets a tap anywhere on a row toggle that row's checkbox, which in turn fires the row's
 * EndStationCheckListener.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

class EndStationClickListener implements View.OnClickListener {
	private final EndStationViewHolder holder;
	final EndStationFilterAdapter adapter;

	EndStationClickListener(final EndStationFilterAdapter adapter, final EndStationViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		holder.checkBox.toggle();
	}
}
