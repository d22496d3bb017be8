/*
 * Caches a contact row's name, summary, detail layout and nested mobile list.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.widget.ListViewInScroll;

class ContactViewHolder {
	public TextView nameText;
	public TextView cityText;
	public LinearLayout detailLayout;
	public ListViewInScroll mobileList;
}
