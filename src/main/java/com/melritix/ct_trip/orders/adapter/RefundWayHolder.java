/*
 * Caches the title and value text views of one PayModelAdapter row for reuse.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

class RefundWayHolder {
    TextView title;
    TextView value;
    final PayModelAdapter owner;

    RefundWayHolder(PayModelAdapter owner) {
        this.owner = owner;
    }
}
