/*
 * Opens CommonVisitorsEditActivity for the visitor at the stored position, passing that list entry
 * in the Intent's extras bundle.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class EditVisitorClickListener implements View.OnClickListener {

	/** The visitor's position in the visitors list. */
	private final int position;
    /** The adapter instance that holds the visitor's info. And that's outer instance of this listener. */
	final CommonVisitorsListAdapter panel;

	EditVisitorClickListener(CommonVisitorsListAdapter panel, int position) {
		this.panel = panel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(panel.activity.context, CommonVisitorsEditActivity.class);
		Bundle bl = new Bundle();
		// The entry is cast to Serializable and stored under "visitor_bean", so the edit screen
		// must read that key. The position is fixed when the listener is built and must still be a
		// valid index when the click happens.
		bl.putSerializable("visitor_bean", (Serializable) panel.activity.visitors.get(this.position));
		it.putExtras(bl);
		panel.activity.context.startActivity(it);
	}

}
