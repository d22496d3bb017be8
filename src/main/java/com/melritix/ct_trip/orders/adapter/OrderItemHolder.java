/*
 * Caches the views of one OrderItemAdapter row (texts, pay button and insurance block) so a
 * recycled row is rebound without findViewById lookups.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderItemHolder {
    TextView orderCode;
    TextView status;
    TextView startDate;
    TextView route;
    TextView price;
    Button payButton;
    RelativeLayout insuranceLayout;
    TextView insuranceStatus;
    final OrderItemAdapter owner;

    OrderItemHolder(OrderItemAdapter owner) {
        this.owner = owner;
    }
}
