/*
 * Caches an end-station row's name text and checkbox for recycling.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class EndStationViewHolder {
	public TextView nameText;
	public CheckBox checkBox;
}
