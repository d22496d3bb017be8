/*
 * Click listener that opens RefundDetailActivity for the current order's id and then finishes the
 * refund apply screen, so the apply form is no longer on the back stack behind the detail page.
 */
package com.melritix.ct_trip.orders.activity;

import android.content.Intent;
import android.view.View;

class DetailNavigateListener implements View.OnClickListener {
    final RefundApplyActivity activity;

    DetailNavigateListener(RefundApplyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("orderId", activity.orderDetail.getOrderVoMap().getOrderId());
        activity.startActivity(intent);
        activity.finish();
    }
}
