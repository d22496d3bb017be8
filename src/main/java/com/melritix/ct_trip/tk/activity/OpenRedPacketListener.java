/*
 * Opens RedPacketPayActivity for a result with request code 51. It passes the current order price
 * and, when one was chosen, the red packet, and then hides the choose dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开红包页面
 *
 */
class OpenRedPacketListener implements View.OnClickListener {
	final OrderFillinActivity activity;

	OpenRedPacketListener(OrderFillinActivity orderFillinActivity) {
		this.activity = orderFillinActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RedPacketPayActivity.class);
		intent.putExtra("currentOrderPrice", activity.currentOrderPrice);
		if (activity.redPacketPay != null) {
			intent.putExtra("redpacketpay", activity.redPacketPay);
		}
		activity.startActivityForResult(intent, 51);
		activity.hideChooseDialog();
	}
}
