/*
 * Holds the reason text and checkbox views cached per row.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ReasonViewHolder{
	TextView reasonView;
	CheckBox checkBox;
}
