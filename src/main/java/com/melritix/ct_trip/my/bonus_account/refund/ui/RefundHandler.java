/*
 * Turns `what` codes from the refund request into UI actions on MyAccountRefundActivity. Codes 100
 * and 101 show and hide the loading dialog, 102 and 104 show error tips, and 103 reads
 * refundRequester's refund response. Other codes are ignored.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class RefundHandler extends Handler {

	final  MyAccountRefundActivity activity;

	RefundHandler(MyAccountRefundActivity myAccountRefundActivity) {
		activity = myAccountRefundActivity;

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
			// On a result of "0", the response's refund bank id and day count are stored on the
			// activity and passed to the finish screen as the extras refundBankId and dealDayNum.
			// Otherwise the server's result note is shown.
			if ("0".equals(activity.refundRequester.getRefundResponse().getResult())) {
				activity.refundReason = activity.refundRequester.getRefundResponse().getDetail()
						.getRefundBankId();
				activity.refundAmount = activity.refundRequester.getRefundResponse().getDetail().getDay();
				Intent intent = new Intent(activity,
						MyAccountRefundFinishActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("refundBankId", activity.refundReason);
				bundle.putString("dealDayNum", activity.refundAmount);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				// Finishing this screen means Back from the finish screen does not return to the
				// refund form.
				activity.finish();
			} else {
				activity.tip(activity.refundRequester.getRefundResponse().getResultNote());
			}

			break;
		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		}

	}
}
