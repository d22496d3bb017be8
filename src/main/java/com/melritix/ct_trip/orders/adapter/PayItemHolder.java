/*
 * Caches the title and value text views of one AttributeAdapter row for reuse.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

class PayItemHolder {
    TextView title;
    TextView value;
    final AttributeAdapter owner;

    PayItemHolder(AttributeAdapter owner) {
        this.owner = owner;
    }
}
