/*
 * Caches the views of one passenger refund row so getView can rebind a recycled row without
 * findViewById lookups.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.widget.ListViewInScroll;

class PassengerViewHolder{
	TextView passengerIdView;
	TextView nameView;
	TextView fullPriceView;
	TextView withChildView;
	ListViewInScroll insuranceList;
	LinearLayout nameLayout;
	LinearLayout fullPriceLayout;
	LinearLayout withChildLayout;
	LinearLayout insuranceLayout;
	CheckBox checkBox;
}
