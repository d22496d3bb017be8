/*
 * Turns `what` codes from the cancel request into UI actions on
 * MyAccountRefundRecordDetailActivity. It handles 100 to 104 as the other refund handlers do,
 * except for how 103 ends.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.Handler;
import android.os.Message;

class RefundRecordDetailHandler extends Handler {

	final MyAccountRefundRecordDetailActivity activity;

	RefundRecordDetailHandler(MyAccountRefundRecordDetailActivity myAccountRefundRecordDetailActivity) {

		activity = myAccountRefundRecordDetailActivity;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.showLoadingDialog(false);
			break;
		case 101:
			activity.cancelLoadingDialog(false);
			break;
		case 102:
			activity.tip("很抱歉！网络出现问题，点击重试");
			break;
		case 103:

			// The detail screen closes only when the result is "0" and the cancel flag is "1";
			// otherwise it stays open and shows a failure tip.
			if (activity.refundRequester.getCancelResponse().getResult().equals("0")
					&& activity.refundRequester.getCancelResponse().getDetail().getCancelFlag().equals("1")) {
				activity.finish();
			} else {
				activity.tip("取消退款失败，请稍后再试");
			}

			break;
		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		}
	}

}
