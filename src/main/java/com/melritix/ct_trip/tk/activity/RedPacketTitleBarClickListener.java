/*
 * Leaves the red packet screen without using a red packet. It sets result code 51 with an empty
 * intent on the activity, reached through the handler, and finishes it, so the caller receives 51
 * as the result code.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

class RedPacketTitleBarClickListener implements View.OnClickListener {

    final RedPacketPayHandler redPacketPayHandler;

    RedPacketTitleBarClickListener(RedPacketPayHandler redPacketPayHandler) {
        this.redPacketPayHandler = redPacketPayHandler;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        redPacketPayHandler.redPacketPayActivity.setResult(
                51, intent);
        redPacketPayHandler.redPacketPayActivity.finish();
    }
}
