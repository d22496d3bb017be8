/*
 * Shows the account summary on MyActivity when message 134 arrives. It reads the response that
 * activity.accountInfoLoader has already stored and fills three text fields.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.my.bean.ResponseGetAccInfoCountBean;

class BalanceHandler extends Handler {
    final MyActivity activity;

    BalanceHandler(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 134:
                // The handler does not parse anything itself; it takes the response that
                // accountInfoLoader kept when the message was sent.
                ResponseGetAccInfoCountBean response = activity.accountInfoLoader.getAccountCount();
                try {
                    // Only a result of "0" updates the text. For example, an accBalance of 12.5
                    // shows "12.5元", and cbNum and couponNum get "张" added. Any exception, such as
                    // a missing detail, is swallowed and the old text stays.
                    if ("0".equals(response.getResult())) {
                        activity.accountText.setText(response.getDetail().getAccBalance() + "元");
                        activity.bonusText.setText(response.getDetail().getCbNum() + "张");
                        activity.couponsText.setText(response.getDetail().getCouponNum() + "张");
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }
}
