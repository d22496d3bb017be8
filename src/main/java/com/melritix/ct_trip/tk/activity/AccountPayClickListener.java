/*
 * Opens the account balance screen from the pay page and passes along the activity's balance, red
 * packet and order pay data, then closes the choice dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

class AccountPayClickListener implements View.OnClickListener {

    final OrderPayActivity orderPayActivity;

    AccountPayClickListener(OrderPayActivity orderPayActivity) {
        this.orderPayActivity = orderPayActivity;
    }

    public void onClick(View v) {
        Intent account = new Intent(orderPayActivity,
                AccountPayActivity.class);
        // The accountpay extra is always put, while the red packet and order info extras are added
        // only when they are non-null, so the target screen must handle their absence.
        account.putExtra("accountpay", orderPayActivity.accountPay);
        if (orderPayActivity.redPacketPay != null) {
            account.putExtra("redpacketpay", orderPayActivity.redPacketPay);
        }
        if (orderPayActivity.orderPayInfo != null) {
            account.putExtra("orderpayinfo", orderPayActivity.orderPayInfo);
        }
        // Request code 101 lets the activity's result callback recognize the answer that comes
        // back from this screen.
        orderPayActivity.startActivityForResult(account, 101);// 打开可使用余额页面
        orderPayActivity.hideChooseDialog();

    }

}
