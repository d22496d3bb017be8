/*
 * Removes the visitor at the stored position. It asks dataLoader to remove that contact for
 * Constant.userId, drops the visitor from the local list, and hides mainLayout once the list is
 * empty.
 */
package com.melritix.ct_trip.my;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class RemoveVisitorClickListener implements View.OnClickListener {
	
	/** The visitor's position in the visitors list. */
	private final int position;
    /** The adapter instance that holds the visitor's info. And that's outer instance of this listener. */
	final CommonVisitorsListAdapter panel;

	RemoveVisitorClickListener(CommonVisitorsListAdapter panel, int position) {
		this.panel = panel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The contact id is read before the entry is removed, because after removal the position
		// points at another visitor or past the end.
		panel.activity.dataLoader.removeOftenContact(Constant.userId, panel.activity.visitors.get(this.position).getPkmemberContactId());
		panel.activity.visitors.remove(this.position);

		if (panel.activity.visitors.size() == 0) {
			panel.activity.mainLayout.setVisibility(View.GONE);
		}
	}
	
}
