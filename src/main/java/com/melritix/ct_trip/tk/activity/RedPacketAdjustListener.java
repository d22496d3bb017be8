/*
 * On click, sets the red packet value to the order amount, shows the loading dialog and requests
 * the current user's existing-order status. OrderFillinHandler reads that status back under
 * message 113.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

/**
 * @Title:RedPacketAdjustListener.java
 * @Description:使用红包余额
 */
class RedPacketAdjustListener implements View.OnClickListener {
	final OrderFillinActivity activity;

	RedPacketAdjustListener(OrderFillinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.redPacketPay.setRedPacketValue(activity.orderMoney);
		activity.showLoadingDialog(true);
		activity.handlerFillinUtil.doGetExistOrder(Constant.userId);
	}}
