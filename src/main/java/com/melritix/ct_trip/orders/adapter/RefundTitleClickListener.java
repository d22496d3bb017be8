/*
 * Lets a tap on a refund row's title bar flip its expand check box, which then runs that box's
 * change listener.
 */
package com.melritix.ct_trip.orders.adapter;

import android.view.View;

class RefundTitleClickListener implements View.OnClickListener {

    private final RefundDetailHolder holder;
    final RefundDetailAdapter owner;

    RefundTitleClickListener(RefundDetailAdapter owner, RefundDetailHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.expandCheck.toggle();
    }
}
