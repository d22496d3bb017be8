/*
 * Click handler for the cancelled-order dialog shown by PaymentHandler. It sets the shared refresh
 * flag and closes the activity, which it reaches through that handler.
 */
package com.melritix.ct_trip.orders;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class RefreshFinishListener implements View.OnClickListener {
    final PaymentHandler paymentHandler;
    

    RefreshFinishListener(PaymentHandler paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    @Override
    public void onClick(View v) {
        Constant.ORDERREFRESH = true;
        paymentHandler.activity.finish();
    }

}
