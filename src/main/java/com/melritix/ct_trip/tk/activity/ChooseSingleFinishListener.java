/*
 * Handles the single button of the choice dialog. It raises the shared static
 * Constant.ORDERREFRESH flag, finishes the pay activity and hides the dialog; OrderPayHandler
 * attaches it to the order-timeout dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 单选按钮
 */
class ChooseSingleFinishListener implements View.OnClickListener {

    final OrderPayActivity orderPayActivity;

    ChooseSingleFinishListener(OrderPayActivity orderPayActivity) {
        this.orderPayActivity = orderPayActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_common_choose_single:
                Constant.ORDERREFRESH = true;
                orderPayActivity.finish();
                orderPayActivity.chooseDialog.hide();
                break;
            default:
                break;
        }
    }
}
