/*
 * Loads one page of a member's coupons in a given state for CouponManager and routes the reply by
 * whether it is the first load. A first load always stores the reply as coupons, then posts 103 if
 * the trimmed result code is "0" and 104 otherwise. On a later page, result "0" goes to
 * couponsResult with 107, and any other result replaces coupons and posts 104. A failed post sends
 * 102. Any other exception, including malformed JSON or a missing result, sends 108.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class MemberCouponThread extends Thread {
    final CouponManager owner;
    private final String userId;
    private final String couponState;
    private final String page;
    /**
     * isFirst selects between the first-load and next-page handling; it does not change the
     * request itself.
     */
    private final boolean isFirst;

    MemberCouponThread(CouponManager owner, String userId, String couponState, String page, boolean isFirst) {
        super();
        this.owner = owner;
        this.userId = userId;
        this.couponState = couponState;
        this.page = page;
        this.isFirst = isFirst;
    }

    @Override
    public void run() {
        JSONObject params;
        JSONObject json;
        String response;
        try {
            params = new JSONObject();
            json = new JSONObject();
            params.put("userId", userId);
            params.put("couponState", couponState);
            params.put("page", page);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");

            json.put("cmd", "getMemberCoupon");
            json.put("params", params);

            String jsonStr = owner.formatJson(json.toString());
            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                return;
            }
            // For example, isFirst true with result " 0 " stores coupons and posts 103, while
            // isFirst false with result "1" overwrites coupons and posts 104.
            if (isFirst) {
                ResponseMyCouponsBean coupons = owner.getGson().fromJson(
                        response, ResponseMyCouponsBean.class);
                owner.setCoupons(coupons);
                ResponseMyCouponsBean data = owner.getGson().fromJson(response, ResponseMyCouponsBean.class);
                // trim lets padded codes match; anything other than exactly "0" after trimming
                // counts as failure.
                if ("0".equals(data.getResult().trim())) {
                    owner.handler.sendEmptyMessage(103);
                } else {
                    owner.handler.sendEmptyMessage(104);
                }
            } else {
                ResponseMyCouponsBean dataResult = owner.getGson().fromJson(response, ResponseMyCouponsBean.class);
                if ("0".equals(dataResult.getResult().trim())) {
                    ResponseMyCouponsBean couponsResult = owner.getGson().fromJson(
                            response, ResponseMyCouponsBean.class);
                    // A successful later page goes to its own field, leaving the first-load list
                    // in coupons untouched.
                    owner.setCouponsResult(couponsResult);
                    owner.handler.sendEmptyMessage(107);
                } else {
                    ResponseMyCouponsBean coupons = owner.getGson().fromJson(
                            response, ResponseMyCouponsBean.class);
                    owner.setCoupons(coupons);
                    owner.handler.sendEmptyMessage(104);
                }
            }
        } catch (Exception e) {
            // Unlike the manager's other worker, general failures here post 108 rather than 104.
            owner.handler.sendEmptyMessage(108);
        }
    }
}
