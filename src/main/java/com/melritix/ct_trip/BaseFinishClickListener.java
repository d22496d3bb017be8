/*
 * Title-bar back-button listener that closes the owning activity through its finishView method.
 */
package com.melritix.ct_trip;

import android.view.View;

class BaseFinishClickListener implements View.OnClickListener {

    final BaseActivity baseActivity;
    
    BaseFinishClickListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }
    @Override
    public void onClick(View view) {
        baseActivity.finishView();
    }
}
