/*
 * Caches the single notice text view of one OrderPayAdapter row.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.TextView;

class TicketNoticeHolder {
    TextView title;
    final OrderPayAdapter owner;

    TicketNoticeHolder(OrderPayAdapter owner) {
        this.owner = owner;
    }
}
