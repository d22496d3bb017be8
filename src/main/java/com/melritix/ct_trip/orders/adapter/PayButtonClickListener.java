/*
 * Turns a pay-button click into a Handler message for the owning OrderItemAdapter, with the row
 * position boxed as the message object.
 */
package com.melritix.ct_trip.orders.adapter;

import android.os.Message;
import android.view.View;

class PayButtonClickListener implements View.OnClickListener {

    private final int position;
    final OrderItemAdapter owner;

    PayButtonClickListener(OrderItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 88: order can be paid, 87: order cannot be paid
        if (owner.items.get(position).getCanPayFlag().equals("Y")) {
            Message msg = new Message();
            msg.what = 88;
            msg.obj = position;
            owner.handler.sendMessage(msg);
        } else {
            Message msg1 = new Message();
            msg1.what = 87;
            msg1.obj = position;
            owner.handler.sendMessage(msg1);
        }
    }
}
