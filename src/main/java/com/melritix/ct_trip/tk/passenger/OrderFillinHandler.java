/*
 * Handles results posted back to PassengerListFragment on this handler's thread: on message 107 it
 * closes the loading dialog, then passes the member-insurance result held by the fragment's
 * orderFillinUtil to onCheckMemberInsurance.
 */
package com.melritix.ct_trip.tk.passenger;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.tk.bean.fillin.CheckMemberInsuranceBean;

/**
 * 订单填写异步操作结果处理handler
 * 
 */
class OrderFillinHandler extends Handler {

	final PassengerListFragment fillin;

	OrderFillinHandler(PassengerListFragment fillin) {
		super();
		this.fillin = fillin;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		// 订单填写提交信息
		case 107:
			fillin.getTtsActivity().cancelLoadingDialog(false);
			CheckMemberInsuranceBean bean = fillin.orderFillinUtil.getCheckMemberInsuranceBean();
			fillin.onCheckMemberInsurance(bean);
			break;
		default:
			break;
		}
	}

}
