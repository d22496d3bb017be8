/*
 * Pays with the account balance: it sets the usable balance to payAmount, calls
 * doBehaviorAction("4", orderId), requests a pay URL from txPayUtil with no pay mode, and then
 * hides the choice dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class UseBalanceClickListener implements View.OnClickListener {

    final OrderPayActivity orderPayActivity;

    UseBalanceClickListener(OrderPayActivity orderPayActivity) {
        this.orderPayActivity = orderPayActivity;
    }

    public void onClick(View v) {
        orderPayActivity.accountPay.setUseBalance(orderPayActivity.payAmount);
        orderPayActivity.doBehaviorAction("4", orderPayActivity.orderId);
        // hasPayMode is cleared here, while the channel routes in OrderPayHandler set it to true
        // before the same call.
        orderPayActivity.txPayUtil.hasPayMode = false;
        orderPayActivity.txPayUtil.doGetTxPayUrl(null, Constant.userId,
                orderPayActivity.orderId, orderPayActivity.accountPay, null);
        orderPayActivity.hideChooseDialog();
    }

}
