package com.melritix.ct_trip.tk.lineresult;

import android.widget.CompoundButton;

import com.melritix.hybird.nj.R;

public class StartStationCheckListener implements CompoundButton.OnCheckedChangeListener {

	final StartStationFragment fragment;

	public StartStationCheckListener(StartStationFragment f) {
		fragment = f;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		switch (v.getId()) {
		case R.id.checkBox1:
			// Turning no-limit on clears every station flag and the selection, and redraws the
			// list. Turning it off changes nothing.
			if (isChecked) {
				for (int i = 0; i < fragment.startStations.size(); i++) {
					fragment.startStations.get(i).setIsChecked(false);
				}
				fragment.adapter.notifyDataSetChanged();
				fragment.onStationsChanged(fragment.startStations);
			}
			break;
		default:
			break;
		}
	}

}
