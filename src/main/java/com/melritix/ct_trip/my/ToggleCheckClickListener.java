/*
 * Flips the row's check box on each click, so tapping the view this is attached to acts like
 * tapping the box itself.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class ToggleCheckClickListener implements View.OnClickListener {
	
	/** The visitor info wrapper. */
	private final VisitorViewHolder holder;
    /** The adapter instance that holds the visitor's info. And that's outer instance of this listener. */
	final CommonVisitorsListAdapter panel;

	ToggleCheckClickListener(CommonVisitorsListAdapter panel, VisitorViewHolder holder) {
		this.panel = panel;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.checkBox.toggle();
	}
	
}
