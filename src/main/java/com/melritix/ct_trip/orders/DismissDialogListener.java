/*
 * Click handler that only dismisses the activity's choice dialog. It leaves the screen open and
 * does not touch the refresh flag.
 */
package com.melritix.ct_trip.orders;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MyOrderDetailPaymentsActivity activity;
    
    DismissDialogListener(MyOrderDetailPaymentsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseDialog.dismiss();
    }

}
