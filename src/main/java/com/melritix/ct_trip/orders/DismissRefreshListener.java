/*
 * Click handler that dismisses the choice dialog, marks orders for refresh through the shared
 * static flag and closes the activity.
 */
package com.melritix.ct_trip.orders;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class DismissRefreshListener implements View.OnClickListener {
    final MyOrderDetailPaymentsActivity activity;
    
    DismissRefreshListener(MyOrderDetailPaymentsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseDialog.dismiss();
        // The flag is static, so it stays set after this activity is gone.
        Constant.ORDERREFRESH = true;
        activity.finish();
    }

}
