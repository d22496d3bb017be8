/*
 * Caches the title and price text views of one OrderRefundAdapter row for reuse.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

class PremiumHolder {
    TextView title;
    TextView price;
    final OrderRefundAdapter owner;

    PremiumHolder(OrderRefundAdapter owner) {
        this.owner = owner;
    }
}
