/*
 * Caches the name, card code and premium container views of one OrderDetailAdapter row for reuse.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class PassengerHolder {
    TextView name;
    TextView cardCode;
    LinearLayout passengerInfo;
    final OrderDetailAdapter owner;

    PassengerHolder(OrderDetailAdapter owner) {
        this.owner = owner;
    }
}
