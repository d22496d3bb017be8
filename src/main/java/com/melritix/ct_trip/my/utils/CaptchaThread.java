/*
 * Downloads a captcha image for LoginManager on a background thread. It writes the raw stream and
 * the decoded Bitmap straight into the owner's fields and then posts 107. Any exception posts 102
 * instead.
 */
package com.melritix.ct_trip.my.utils;

import android.graphics.BitmapFactory;

import com.melritix.ct_trip.update.NetworkClient;

import java.util.Hashtable;

class CaptchaThread extends Thread {
    final LoginManager owner;
    private final Hashtable params;

    CaptchaThread(LoginManager owner, Hashtable params) {
        super();
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            owner.captchaStream = NetworkClient.getInstance(owner.context).postFormStream("http://app.coachline.example/mobile/captchaNew.htm", params);
            // BitmapFactory returns null for undecodable data without throwing, so 107 can arrive
            // while the bitmap is null.
            owner.captchaBitmap = BitmapFactory.decodeStream(owner.captchaStream);
            owner.handler.sendEmptyMessage(107);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(102);
        }
    }
}
