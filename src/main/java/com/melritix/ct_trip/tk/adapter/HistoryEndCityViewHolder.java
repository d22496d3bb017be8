/*
 * Caches a history end-city cell's name text and divider view.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;
import android.widget.TextView;

class HistoryEndCityViewHolder {
	public TextView nameText;
	public View divider;
}
