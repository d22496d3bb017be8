/*
 * Caches every view of one RefundDetailAdapter row so a recycled row is rebound without
 * findViewById lookups. These are the expand box, title bar, progress lines, text fields,
 * collapsible sections, divider and two nested lists.
 */
package com.melritix.ct_trip.orders.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.widget.ListViewInScroll;

class RefundDetailHolder {
    CheckBox expandCheck;
    TextView title;
    LinearLayout titleLayout;
    LinearLayout refundDetailLayout;
    LinearLayout refundInfoLayout;
    LinearLayout line1;
    LinearLayout line2;
    LinearLayout line3;
    TextView status;
    TextView reason;
    TextView fee;
    View divider;
    ListViewInScroll wayList;
    ListViewInScroll passengerList;
    final RefundDetailAdapter owner;

    RefundDetailHolder(RefundDetailAdapter owner) {
        this.owner = owner;
    }
}
