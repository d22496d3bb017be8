/*
 * Retries the pre-sale load after a failure: a click on the error image hides the error display
 * and calls loadPreSale on the date activity, and clicks on any other view are ignored.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.hybird.nj.R;

class ErrorImageClickListener implements View.OnClickListener {

    final SelectDateActivity selectDateActivity;

    ErrorImageClickListener(SelectDateActivity selectDateActivity) {
        this.selectDateActivity = selectDateActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_img:
                selectDateActivity.setErrorDisplay(View.GONE);
                selectDateActivity.loadPreSale();
                break;
            default:
                break;
        }
    }
}
