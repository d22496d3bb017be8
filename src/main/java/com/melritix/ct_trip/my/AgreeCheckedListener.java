/*
 * Re-evaluates the first registration step's next button whenever the agreement checkbox is
 * toggled, by calling back into the fragment.
 */
package com.melritix.ct_trip.my;

import android.widget.CompoundButton;

class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterFirstFragment fragment;

	AgreeCheckedListener(RegisterFirstFragment firstFragment) {
		fragment = firstFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		fragment.updateNextButton();
	}

}
