package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

/**
 * Cached title and value views of one payment-method row, kept as the row's tag.
 */
class RefundWayHolder {
	TextView title;
	TextView value;
}
