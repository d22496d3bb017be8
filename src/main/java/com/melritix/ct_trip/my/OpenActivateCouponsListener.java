/*
 * Handles a click on MyCouponsInfoActivity by opening MyCouponsActiviteActivity, the screen whose
 * results CouponActivateHandler processes.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;

class OpenActivateCouponsListener implements View.OnClickListener {
    final MyCouponsInfoActivity activity;

    OpenActivateCouponsListener(MyCouponsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyCouponsActiviteActivity.class);
        activity.startActivity(intent);
    }
}
