/*
 * Receives countdown broadcasts that carry the remaining payment time in seconds as a string
 * extra. At zero or below it posts code 99, which makes the handler close the screen. Otherwise it
 * shows the time as minutes and seconds.
 */
package com.melritix.ct_trip.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CountdownReceiver extends BroadcastReceiver{
    final MyOrderDetailPaymentsActivity activity;
    
    public CountdownReceiver(MyOrderDetailPaymentsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or non-numeric extra makes Integer.parseInt throw NumberFormatException.
        int time = Integer.parseInt(intent.getStringExtra("time"));
        if(time<=0){
            activity.handler.sendEmptyMessage(99);
        }else{
            // For example, 125 seconds gives 2 and 5, shown as 2分5秒. Seconds are not zero-padded.
            int min = time/60;
            int sec = time%60;
            activity.textView13.setText(new StringBuilder().append(min).append("分").append(sec).append("秒").toString());
        }
    }

}
