/*
 * Click listener that returns to MyOrderDetailPaidActivity with the getOrderDetail action. If that
 * page is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears every activity above it, this one
 * included.
 */
package com.melritix.ct_trip.orders.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.orders.MyOrderDetailPaidActivity;

class OrderDetailNavigateListener implements View.OnClickListener {
    final RefundApplyActivity activity;

    OrderDetailNavigateListener(RefundApplyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyOrderDetailPaidActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("getOrderDetail");
        activity.startActivity(intent);
    }
}
