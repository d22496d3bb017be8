/*
 * Caches a hot-city cell's name text and divider view.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;
import android.widget.TextView;

class HotCityViewHolder2 {
	public TextView nameText;
	public View divider;
}
