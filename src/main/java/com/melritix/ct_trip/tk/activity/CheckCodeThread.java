/*
 * Runs the 60-second resend countdown for the subscription screen off the UI thread. It posts
 * message 95, carrying the seconds left, to the activity's handler.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Message;

class CheckCodeThread extends Thread {

    final SubscribeActivity activity;

    CheckCodeThread(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Counts from 59 down to 0, sleeping one second before each send. The final 0 arrives
        // about 60 s after start, and any exception during the sleep ends the countdown early.
        for (int i = 59; i >= 0; --i) {
            try {
                sleep(1000L);

                Message msg = new Message();

                msg.what = 95;
                msg.obj = i;
                activity.handler.sendMessage(msg);
            } catch (Exception e) {
                break;
            }
        }
    }
}
