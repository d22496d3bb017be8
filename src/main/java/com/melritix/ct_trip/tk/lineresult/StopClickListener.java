/*
 * Row click handler that only turns the stop no-limit box on, using toggle so its listener fires.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.view.View;

class StopClickListener implements View.OnClickListener {
	final StopFragment fragment;

	StopClickListener(StopFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		if(!fragment.nolimitCheckBox.isChecked()) {
			fragment.nolimitCheckBox.toggle();
		}
	}
}
