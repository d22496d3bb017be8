/*
 * Closes the dialog it was built with when clicked, without changing the trips detail screen
 * itself.
 */
package com.melritix.ct_trip.tk.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final TripsDetailActivity activity;
    private final Dialog dialog;

    CancelDialogListener(TripsDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
