/*
 * Holds one coupon row's six text views, found once at inflation, plus the CouponsAdapter that
 * created it.
 */
package com.melritix.ct_trip.my.adapter;

import android.widget.TextView;

class CouponsViewHolder {
    TextView titleView;
    TextView endCityView;
    TextView driveDateView;
    TextView driveDateValueView;
    TextView rangeView;
    TextView rangeTimeView;
    final CouponsAdapter adapter;

    CouponsViewHolder(CouponsAdapter adapter) {
        this.adapter = adapter;
    }
}
