/*
 * Caches the title and value text views of one OrderTicketAdapter row for reuse.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

class KeyValueHolder {
    TextView title;
    TextView value;
    final OrderTicketAdapter owner;

    KeyValueHolder(OrderTicketAdapter owner) {
        this.owner = owner;
    }
}
