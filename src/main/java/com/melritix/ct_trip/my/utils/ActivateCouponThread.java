/*
 * Activates a coupon code for a user on its own thread and stores the server's base response on
 * CouponManager. Each run posts 100 first and 101 on every exit path. Exactly one outcome message
 * falls between them: 103 after the reply parses, 102 when the post fails, or 104 for other
 * exceptions. The reply is parsed with a new Gson instance rather than the owner's.
 */
package com.melritix.ct_trip.my.utils;

import com.google.gson.Gson;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.BaseResponseBean;

import org.json.JSONObject;

class ActivateCouponThread extends Thread {
    final CouponManager owner;
    private final String userId;
    private final String activeCode;

    ActivateCouponThread(CouponManager owner, String userId, String activeCode) {
        super();
        this.owner = owner;
        this.userId = userId;
        this.activeCode = activeCode;
    }

    @Override
    public void run() {
        try {
            // This is sent inside the try, so even an early failure reaches a catch that posts the
            // closing 101.
            owner.handler.sendEmptyMessage(100);
            JSONObject params = new JSONObject();
            JSONObject json = new JSONObject();
            params.put("userId", userId);
            params.put("activeCode", activeCode);
            params.put("orderChannel", "162");
            params.put("orderSourceId", "4033");
            json.put("cmd", "activeCoupon");
            json.put("params", params);

            String jsonStr = owner.formatJson(json.toString());
            String response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                // The return skips the 101 at the end of the try, so 101 is sent here to keep 100
                // and 101 paired.
                owner.handler.sendEmptyMessage(101);
                return;
            }
            BaseResponseBean baseResponse = new Gson().fromJson(
                    response, BaseResponseBean.class);
            // The response is stored before 103 so the receiver can read it via getBaseResponse.
            // Its result code is not inspected.
            owner.setBaseResponse(baseResponse);
            owner.handler.sendEmptyMessage(103);
            owner.handler.sendEmptyMessage(101);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(104);
            owner.handler.sendEmptyMessage(101);
        }
    }
}
