/*
 * Holds the views of one visitor row so the adapter and the row listeners can reach them directly.
 * Only panel is fixed at construction; the view fields are assigned outside this class.
 */
package com.melritix.ct_trip.my;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class VisitorViewHolder {

	LinearLayout collapsedLayout, expandedLayout, extraLayout, actionLayout;

	TextView titleText, cardText, phoneText;

	ImageView arrowIcon;

	CheckBox checkBox;
	
	/** The adapter instance that holds the visitor's info. And that's outer instance of this holder. */
	final CommonVisitorsListAdapter panel;
	
	VisitorViewHolder(CommonVisitorsListAdapter panel) {
		this.panel = panel;
	}
	
}
