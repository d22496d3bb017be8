/*
 * Caches a start-station row's name text and checkbox for recycling.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class StartStationViewHolder {
	public TextView nameText;
	public CheckBox checkBox;
}
