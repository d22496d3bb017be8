/*
 * Closes the shake screen's shared dialog, reached through the tips listener that attached this
 * listener to the close icon.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

class ShakeTipDialogDismissListener implements View.OnClickListener {

    final ShakeTipsClickListener parent;

    ShakeTipDialogDismissListener(ShakeTipsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.shakeDialog.dismiss();
    }
}
