/*
 * Click handler on the activity's choice dialog that starts cancelling the order. It builds a new
 * cancel request tied to the activity's handler, so the outcome comes back later as message 93 or
 * 94, and then it dismisses the dialog.
 */
package com.melritix.ct_trip.orders;

import android.view.View;

import com.melritix.ct_trip.orders.request.CancelOrderRequest;

class CancelOrderClickListener implements View.OnClickListener {
    /**
     * This listener reads and writes the activity's package-private fields directly.
     */
    final MyOrderDetailPaymentsActivity activity;
    
    CancelOrderClickListener(MyOrderDetailPaymentsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 添加取消提交订单单
        activity.cancelRequest = new CancelOrderRequest(activity, activity.handler);
        // Sends the activity's order id, then closes the dialog.
        activity.cancelRequest.cancelOrder(activity.orderId);
        activity.chooseDialog.dismiss();
    }

}
