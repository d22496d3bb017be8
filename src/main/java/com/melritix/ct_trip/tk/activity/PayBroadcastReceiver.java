/*
 * Ends the pay screen after a payment broadcast: only an intent whose int extra "tag" equals 0
 * calls startFinishActivity on the pay activity.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付后的广播,结束界面
 */
class PayBroadcastReceiver extends BroadcastReceiver {
    final OrderPayActivity orderPayActivity;

    PayBroadcastReceiver(OrderPayActivity orderPayActivity) {
        super();
        this.orderPayActivity = orderPayActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int x = intent.getIntExtra("tag", 0);
        System.out.println(x);
        // The printed value defaults to 0, but this switch defaults to -1, so an intent without
        // "tag" prints 0 yet does not finish the screen.
        switch (intent.getIntExtra("tag", -1)) {
            case 0:
                orderPayActivity.startFinishActivity();
                break;
            default:
                break;
        }
        switch (intent.getIntExtra("txpay", 1)) {
            default:
                break;
        }
    }
}
