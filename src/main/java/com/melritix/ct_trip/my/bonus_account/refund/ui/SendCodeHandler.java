/*
 * Handles `what` codes from the verification-code send request on MyAccountRefundActivity. Codes
 * 102 and 104 show error tips and 103 applies verifyCodeSender's response. There are no
 * loading-dialog cases.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.Handler;
import android.os.Message;

import com.melritix.hybird.nj.R;

class SendCodeHandler extends Handler {
	
	final MyAccountRefundActivity activity;
	
	

	SendCodeHandler(MyAccountRefundActivity myAccountRefundActivity) {
		activity = myAccountRefundActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			activity.tip("很抱歉！网络出现问题，点击重试");
			break;
		case 103:
			if ("0".equals(activity.verifyCodeSender.getResponse().getResult())) {
				// canSendCount must parse as an integer. A count of 1 to 3 shows the remaining
				// count and starts the countdown. 0 greys out and disables the send button. Any
				// other value, for example 5 or -1, clears the count text, calls
				// updateCommitButton and starts the countdown.
				int messageCount = Integer.parseInt(activity.verifyCodeSender.getResponse().getDetail()
						.getCanSendCount());
				if (messageCount <= 3 && messageCount >0) {
					activity.countTv.setText("还可发送" + messageCount+"次");
					
					activity.startCountdown();
				} else if (messageCount == 0) {
					activity.countTv
							.setText("已达到当日最大发送次数,请24小时后再试");
					activity.sendCodeBt.setClickable(false);
					activity.sendCodeBt.setBackgroundResource(R.drawable.btn_grey);
					activity.sendCodeBt.setTextColor(activity.getResources().getColor(R.color.text));
					
				} else {
					activity.countTv.setText("");
					activity.updateCommitButton();
					activity.startCountdown();
					
				}
			} else {
				activity.tip(activity.verifyCodeSender.getResponse().getResultNote());
			}

			break;
		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		}

	}
}
