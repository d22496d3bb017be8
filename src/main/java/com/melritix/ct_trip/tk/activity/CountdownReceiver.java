/*
 * Receives countdown broadcasts that carry the remaining seconds as the string extra "time". At
 * zero or below it sends message 99 to the pay activity's handler; otherwise it writes minutes and
 * seconds into priceText.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CountdownReceiver extends BroadcastReceiver {
    final OrderPayActivity orderPayActivity;

    public CountdownReceiver(OrderPayActivity orderPayActivity) {
        super();
        this.orderPayActivity = orderPayActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String lastTime = intent.getStringExtra("time");
        int time = Integer.parseInt(lastTime);
        if (time <= 0) {
            orderPayActivity.handler
                    .sendEmptyMessage(99);
        } else {
            // For 125 seconds, m is 2 and s is 5, and the two are written back to back as "25".
            int m = time / 60;
            int s = time % 60;
            orderPayActivity.priceText.setText(m + "" + s + "");
        }
    }

}
