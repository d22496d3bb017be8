/*
 * Holds the key and value views cached per detail row.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

class DetailViewHolder{
	TextView keyView;
	TextView valueView;
}
