/*
 * Turns `what` codes from the cancel-refund request into UI actions on
 * MyAccountRefundFinishActivity, on the thread whose Looper was current when it was created. Codes
 * 100 and 101 show and hide the loading dialog, 102 and 104 show error tips, and 103 reads
 * refundRequester's cancel response. Codes it does not know are ignored.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.Handler;
import android.os.Message;

class CancelRefundFinishHandler extends Handler {

	final MyAccountRefundFinishActivity activity;

	CancelRefundFinishHandler(MyAccountRefundFinishActivity myAccountRefundFinishActivity) {

		activity = myAccountRefundFinishActivity;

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

			// A cancel counts as done only when the response exists, its result is "0" and its
			// detail's cancel flag is "1". Any other outcome shows the refusal dialog instead.
			if (activity.refundRequester.getCancelResponse() != null
					&& "0".equals(activity.refundRequester.getCancelResponse().getResult())
					&& activity.refundRequester.getCancelResponse().getDetail().getCancelFlag().equals("1")) {

				// The success and refusal dialogs both finish the activity when their button is
				// tapped; only the text and the listener class differ.
				activity.showChooseDoubleDialog(1, "取消退款成功", "知道了",
						new CancelSuccessDismissListener(CancelRefundFinishHandler.this), "",
						null, false);

			} else {
				activity.showChooseDoubleDialog(1, "该退款已无法取消", "知道了",
						new CancelFailDismissListener(CancelRefundFinishHandler.this), "", null,
						false);
			}

			break;
		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		}
	}

}
