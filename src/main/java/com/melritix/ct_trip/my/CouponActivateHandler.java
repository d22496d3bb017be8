/*
 * Drives the coupon-activation screen from request messages. Codes 100 and 101 show and hide the
 * loading dialog, and 102 and 104 show network and bad-data tips. Code 103 reads couponActivator's
 * stored response and either closes the screen on success or shows the server's note.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

class CouponActivateHandler extends Handler {
    final MyCouponsActiviteActivity activity;

    CouponActivateHandler(MyCouponsActiviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 100:
                activity.showLoadingDialog(false);
                break;
            case 101:
                activity.cancelLoadingDialog(false);
                break;
            case 102:
                activity.tip("很抱歉！网络出现问题，点击重试");
                break;
            case 103:
                try {
                    // The success test is "0".endsWith(result), which a result of "0" passes. On
                    // success the screen tips and finishes. Any other result shows resultNote, and
                    // any exception leaves the screen as it is.
                    if ("0".endsWith(activity.couponActivator.getBaseResponse().getResult())) {
                        activity.tip("优惠券激活成功");
                        activity.finish();
                    } else {
                        activity.tip(activity.couponActivator.getBaseResponse().getResultNote());
                    }
                } catch (Exception e) {
                }
                break;
            case 104:
                activity.tip("抱歉！数据返回错误，请重试");
                break;
            default:
                break;
        }
    }
}
