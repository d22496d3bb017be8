/*
 * Fallback click handler for single-button choice dialogs that only hides the owning activity's
 * current choice dialog.
 */
package com.melritix.ct_trip;

import android.view.View;

class BaseDefaultClickListener implements View.OnClickListener {

    final BaseActivity baseActivity;
    
    BaseDefaultClickListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }
    @Override
    public void onClick(View view) {
        baseActivity.hideChooseDialog();
    }
}
