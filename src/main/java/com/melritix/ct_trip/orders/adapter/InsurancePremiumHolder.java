/*
 * Holds the key and value views cached per insurance premium row.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

class InsurancePremiumHolder {
	public TextView keyView;
	public TextView valueView;
}
