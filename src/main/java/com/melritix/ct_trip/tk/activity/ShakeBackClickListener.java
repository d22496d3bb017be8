/*
 * Closes the shake screen when the view it is attached to is clicked.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

class ShakeBackClickListener implements View.OnClickListener {

    final ShakeActivity activity;

    ShakeBackClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
