/*
 * Copies each checked-state change of a coupon row's checkbox into the Detail.Data that row was
 * bound to. The selection therefore lives in the coupon object, and getView re-applies it when the
 * row is rebound.
 */
package com.melritix.ct_trip.my.adapter;

import android.widget.CompoundButton;

import com.melritix.ct_trip.tk.bean.fillin.CouponListBean.Detail;

class CouponCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CouponListAdapter adapter;
    private final Detail.Data coupon;

    CouponCheckedChangeListener(CouponListAdapter adapter, Detail.Data coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        coupon.setChecked(isChecked);
    }
}
