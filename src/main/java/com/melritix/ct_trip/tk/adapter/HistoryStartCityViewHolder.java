/*
 * Caches a history start-city cell's name text and divider view.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;
import android.widget.TextView;

class HistoryStartCityViewHolder {
	public TextView nameText;
	public View divider;
}
