/*
 * Marks exactly one visitor in the activity's shared visitors list as deleted when its delete
 * button is tapped, then asks the activity's adapter to redraw the rows.
 */
package com.melritix.ct_trip.my;

import android.view.View;

/** The sub-listener of the delete button. */
class DeleteVisitorClickListener implements View.OnClickListener {

	/** The visitor's position in the visitors list. */
	private final int position;
    /** The adapter instance that holds the visitor's info. And that's outer instance of this listener. */
	final CommonVisitorsListAdapter panel;

	DeleteVisitorClickListener(CommonVisitorsListAdapter panel, int position) {
		this.panel = panel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 1.将被点击项设置为隐藏
		for (int i = 0; i < panel.activity.visitors.size(); i++) {
			// Every other visitor is reset to not deleted, so at most one row carries the deleted
			// flag at any time.
			if (i == this.position) {
				panel.activity.visitors.get(i).setDeleted(true);
			} else {
				panel.activity.visitors.get(i).setDeleted(false);
			}
		}

		// 2.刷新列表
		if (panel.activity.adapter != null) {
			panel.activity.adapter.notifyDataSetChanged();
		}
	}
	
}
