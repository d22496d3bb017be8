/*
 * Row click handler that only ever turns the no-limit box on, using toggle so its change listener
 * runs.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.view.View;

class StartStationClickListener implements View.OnClickListener {
	final StartStationFragment fragment;

	StartStationClickListener(StartStationFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		if(!fragment.nolimitCheckBox.isChecked()) {
			fragment.nolimitCheckBox.toggle();
		}
	}
}
