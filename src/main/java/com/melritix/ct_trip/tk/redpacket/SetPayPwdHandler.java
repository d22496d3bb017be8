/*
 * Applies PayPwdUtil replies to NoPayPwdFragment on the handler's thread. Case 107 drives the
 * resend countdown label. Case 103 shows the outcome of the SMS request and starts a 60-second
 * task when sending succeeded. Case 110 records a newly set pay password and notifies the host.
 * Each reply is read from the fragment's payRequester and kept in the fragment's result fields.
 */
package com.melritix.ct_trip.tk.redpacket;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 设置支付密码Fragment的Handler
 * 
 */
class SetPayPwdHandler extends Handler {
	final NoPayPwdFragment fragment;

	SetPayPwdHandler(NoPayPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 107: // 验证码重发倒计时
			// 发送倒计时按钮的显示内容
			int time = (Integer) msg.obj;
			try {
				// msg.obj must be an Integer of remaining seconds; at 0 or below the button is
				// re-enabled, otherwise e.g. 42 shows "42秒后重发" and passing 0 keeps the current
				// background.
				if (time <= 0) {
					fragment.setSendButton("重新获取", R.color.white,
							R.drawable.btn_blue, true);
				} else {
					fragment.setSendButton(time + "秒后重发", R.color.black, 0,
							false);
				} // 设置发送按钮的显示内容
			} catch (Exception e) {
			}
			break;
		case 103: // 验证码获取是否成功
			fragment.getTtsActivity().cancelLoadingDialog(false);
			fragment.sendVerifyResult = fragment.payRequester
					.getSendVerifyBean();
			try {
				if ("0".equals(fragment.sendVerifyResult.getResult())) {
					int can_send = Integer
							.parseInt(fragment.sendVerifyResult.getDetail()
									.getCanSendCount());
					// canSendCount picks the tip: 4 or more gives a plain sent tip, a value such
					// as 2 reports two more sends today, and 0 or less leaves the button disabled
					// without starting a task.
					if (can_send >= 4) {
						fragment.setSendButton("已发送", R.color.white,
								R.drawable.btn_grey, false);
						fragment.getTtsActivity().tip("验证码已发送，请注意查收");
						// 发送成功消息，启动定时任务
						fragment.payRequester.startBackgroundTask(60);
					} else if (can_send > 0 && can_send < 4) {
						fragment.getTtsActivity().tip("验证码已发送，今日还可获取" + can_send + "次");
						fragment.setSendButton("已发送", R.color.white,
								R.drawable.btn_grey, false);
						fragment.payRequester.startBackgroundTask(60);
					} else {
						fragment.getTtsActivity().tip("今日验证码获取次数已用完");
						fragment.setSendButton("获取验证码", R.color.black,
								R.drawable.btn_grey, false);
					}
				} else {
					fragment.getTtsActivity().tip(
							fragment.sendVerifyResult.getResultNote());
				}
			} catch (Exception e) {
			}

			break;
		case 110: // 设置密码是否成功
			fragment.getTtsActivity().cancelLoadingDialog(true);
			fragment.setPayPwdResult = fragment.payRequester.getSetPayPwdBean();
			try {
				if ("0".equals(fragment.setPayPwdResult.getResult())) {
					// Marks the session as having a pay password before onComplete; a null
					// resultListener throws here and the exception is swallowed.
					Constant.isHavePayPwd = true;
					fragment.resultListener.onComplete();
				} else {
					fragment.getTtsActivity().tip(
							fragment.setPayPwdResult.getResultNote());
				}
			} catch (Exception e) {

			}

			break;
		}
	}
}
