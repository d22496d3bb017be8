/*
 * Opens the login screen from the shake screen when clicked. It uses startActivity, so no result
 * is returned to the shake screen.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.my.LoginActivity;

class ShakeLoginListener implements View.OnClickListener {

    final ShakeActivity activity;

    ShakeLoginListener(ShakeActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);

        activity.startActivity(intent);
    }
}
