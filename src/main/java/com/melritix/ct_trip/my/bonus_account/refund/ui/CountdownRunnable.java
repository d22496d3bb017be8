/*
 * Drives the resend-code button's countdown, one run per second. Each run bumps the activity's
 * shared countdown counter. Below 60 it greys out the button, shows the seconds left and reposts
 * itself on the activity's handler; at 60 it calls resetSendCodeButton and stops reposting.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import com.melritix.hybird.nj.R;

class CountdownRunnable implements Runnable
{
	CountdownRunnable(MyAccountRefundActivity mainActivity)
	{
		this.activity = mainActivity;
		
	}

	// 计数器任务
	final MyAccountRefundActivity activity;

	@Override
	public void run() {

		// Example: a countdown of 0 becomes 1, so the button shows 59 (60 - 1) between the two
		// timer strings. The run that reaches 60 ends the loop.
		activity.countdown++;

		// 如果计数器到60，则停止计数，否则设置按钮的文字、背景色
		if(activity.countdown >= 60)
		{
			activity.resetSendCodeButton();
		}
		else
		{
			activity.sendCodeBt.setClickable(false);
			activity.sendCodeBt.setText(activity.getResources().getString(R.string.refind_password_refindpwd_timer_first) + ( 60 - activity.countdown) + 
					activity.getResources().getString(R.string.refind_password_refindpwd_timer_second));
			activity.sendCodeBt.setBackgroundResource(R.drawable.btn_grey);
			activity.sendCodeBt.setTextColor(activity.getResources().getColor(R.color.text));
			
			// 每隔1秒再执行一次
			activity.handler.postDelayed(this, 1000);
		}

	}

}
