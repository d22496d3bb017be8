/*
 * Closes the shake screen's shared dialog when the close icon is clicked. The dialog is reached
 * through the rules listener that attached this listener.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

class ShakeRuleDialogDismissListener implements View.OnClickListener {

    final ActivityDetailClickListener parent;

    ShakeRuleDialogDismissListener(ActivityDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.shakeDialog.dismiss();
    }
}
