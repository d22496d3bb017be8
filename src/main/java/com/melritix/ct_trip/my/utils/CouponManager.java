/*
 * Holds the handler, context and results for coupon activation and paged member-coupon queries.
 * Activation stores a base response. The coupon query keeps two lists: coupons, for a first load
 * or a failed later page, and couponsResult, for a later page whose result code is "0". Each
 * request runs on its own new thread and reports through handler messages.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class CouponManager extends JsonParseBaseUtil {

    private ResponseMyCouponsBean coupons;
    private ResponseMyCouponsBean couponsResult;
    private BaseResponseBean baseResponse;
    Context context;
    Handler handler;

    /**
     * The argument order is context then handler, the reverse of ContactManager's constructor.
     */
    public CouponManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public ResponseMyCouponsBean getCoupons() {
        return coupons;
    }

    public void setCoupons(ResponseMyCouponsBean coupons) {
        this.coupons = coupons;
    }

    public void setBaseResponse(BaseResponseBean baseResponse) {
        this.baseResponse = baseResponse;
    }

    public void activateCoupon(String userId, String activeCode) {
        ActivateCouponThread thread = new ActivateCouponThread(this, userId, activeCode);
        thread.start();
    }

    /**
     * isFirst decides which field the reply lands in and whether success is signalled with 103 or
     * 107.
     */
    public void fetchMemberCoupons(String userId, String couponState, String page, boolean isFirst) {
        MemberCouponThread thread = new MemberCouponThread(this, userId, couponState, page, isFirst);
        thread.start();
    }

    public BaseResponseBean getBaseResponse() {
        return baseResponse;
    }

    public void setCouponsResult(ResponseMyCouponsBean couponsResult) {
        this.couponsResult = couponsResult;
    }

    public ResponseMyCouponsBean getCouponsResult() {
        return couponsResult;
    }

}
