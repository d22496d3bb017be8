/*
 * Hides the pay activity's choice dialog when its single button is clicked and leaves the activity
 * open; OrderPayHandler uses it for the dialog shown when isInstallWX reports false.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.hybird.nj.R;

/**
 * 隐藏对话框
 */
class ChooseSingleHideListener implements View.OnClickListener {

    final OrderPayActivity orderPayActivity;

    ChooseSingleHideListener(OrderPayActivity orderPayActivity) {
        this.orderPayActivity = orderPayActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_common_choose_single:
                orderPayActivity.chooseDialog.hide();
                break;
            default:
                break;
        }
    }

}
