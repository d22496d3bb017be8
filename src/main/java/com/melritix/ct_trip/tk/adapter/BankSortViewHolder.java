/*
 * Caches a bank sort row's title and catalog text views.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.TextView;

final class BankSortViewHolder {

	TextView titleText;
	TextView catalogText;

}
