/*
 * Forwards a tap on a coupon row to the adapter's listener, passing along the coupon captured at
 * bind time. That listener is the adapter's Context cast to CouponClickCallback.
 */
package com.melritix.ct_trip.my.adapter;

import android.view.View;

import com.melritix.ct_trip.tk.bean.fillin.CouponListBean.Detail;

class CouponItemClickListener implements View.OnClickListener {

    final CouponListAdapter adapter;
    private final Detail.Data coupon;

    CouponItemClickListener(CouponListAdapter adapter, Detail.Data coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCouponClicked(coupon);
    }
}
