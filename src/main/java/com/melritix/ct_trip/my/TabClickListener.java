package com.melritix.ct_trip.my;

import android.view.View;

/**
 * Switches MyCouponsInfoActivity's ViewPager to the fixed tab index given at construction when its
 * tab header is clicked.
 */
public class TabClickListener implements View.OnClickListener {
    private int tabIndex;
    final MyCouponsInfoActivity activity;

    public TabClickListener(MyCouponsInfoActivity accountActivity, int p) {
        this.activity = accountActivity;
        tabIndex = 0;
        // The constructor argument replaces the 0 set on the line above.
        tabIndex = p;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
