/*
 * Handles a tap on a visitor row. If the row is collapsed, it is expanded by showing
 * expandedLayout and hiding collapsedLayout. If the row is already expanded, the tap toggles its
 * check box instead.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class ExpandPanelClickListener implements View.OnClickListener {
	
	/** The visitor info wrapper. */
	private final VisitorViewHolder holder;
    /** The adapter instance that holds the visitor's info. And that's outer instance of this listener. */
	final CommonVisitorsListAdapter panel;

	ExpandPanelClickListener(CommonVisitorsListAdapter panel, VisitorViewHolder holder) {
		this.panel = panel;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// isShown is also false when an ancestor view is hidden, so any tap while the expanded
		// part is off screen expands the row rather than toggling it.
		if (!holder.expandedLayout.isShown()) {
			holder.expandedLayout.setVisibility(View.VISIBLE);
			holder.collapsedLayout.setVisibility(View.GONE);
		} else {
			holder.checkBox.toggle();
		}
	}
	
}
