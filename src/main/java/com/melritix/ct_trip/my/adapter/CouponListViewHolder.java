/*
 * Caches one coupon row's text views and its selection checkbox for CouponListAdapter.
 */
package com.melritix.ct_trip.my.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CouponListViewHolder {
    TextView titleView;
    TextView endCityView;
    TextView rangeView;
    TextView rangeTimeView;
    TextView dateView;
    TextView driveDateView;

    CheckBox checkBox;
}
