/*
 * Answers the two-button choice dialog of the pay activity. The first button sets the shared
 * ORDERREFRESH flag and finishes the activity, the second only hides the dialog, and any other
 * view id does nothing.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

class OrderPayChooseListener implements View.OnClickListener {

    final OrderPayActivity orderPayActivity;

    OrderPayChooseListener(OrderPayActivity orderPayActivity) {
        this.orderPayActivity = orderPayActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_common_choose_first:
                Constant.ORDERREFRESH = true;
                orderPayActivity.finish();
                orderPayActivity.chooseDialog.hide();
                break;
            case R.id.dialog_common_choose_second:
                orderPayActivity.chooseDialog.hide();
                break;
            default:
                break;
        }
    }

}
