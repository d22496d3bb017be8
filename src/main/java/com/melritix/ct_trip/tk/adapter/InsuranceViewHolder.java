/*
 * Caches an insurance row's key and value text views, along with the adapter that built it.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.TextView;

class InsuranceViewHolder {
	public TextView keyText;
	public TextView valueText;
	final InsuranceAdapter2 adapter;

	InsuranceViewHolder(final InsuranceAdapter2 adapter) {
		this.adapter = adapter;
	}
}
