/*
 * Receives the coupon whose row was tapped in CouponListAdapter's selection mode.
 */
package com.melritix.ct_trip.my.adapter;

import com.melritix.ct_trip.tk.bean.fillin.CouponListBean.Detail;

/**
 * 红包点击事件接口类
 */
public interface CouponClickCallback {
    void onCouponClicked(Detail.Data coupon);
}
