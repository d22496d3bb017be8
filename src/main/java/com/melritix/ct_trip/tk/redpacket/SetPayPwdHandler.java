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
				if (time <= 0) {
					fragment.setSendButton("", R.color.white,
							R.drawable.btn_blue, true);
				} else {
					fragment.setSendButton("" + time + "", R.color.black, 0,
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
				if ("".equals(fragment.sendVerifyResult.getResult())) {
					int can_send = Integer
							.parseInt(fragment.sendVerifyResult.getDetail()
									.getCanSendCount());
					if (can_send >= 4) {
						fragment.setSendButton("", R.color.white,
								R.drawable.btn_grey, false);
						fragment.getTtsActivity().tip("");
						// 发送成功消息，启动定时任务
						fragment.payRequester.startBackgroundTask(60);
					} else if (can_send > 0 && can_send < 4) {
						fragment.getTtsActivity().tip("" + can_send + "");
						fragment.setSendButton("", R.color.white,
								R.drawable.btn_grey, false);
						fragment.payRequester.startBackgroundTask(60);
					} else {
						fragment.getTtsActivity().tip("");
						fragment.setSendButton("", R.color.black,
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
				if ("".equals(fragment.setPayPwdResult.getResult())) {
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
