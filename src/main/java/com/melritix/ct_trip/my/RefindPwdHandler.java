/*
 * Turns loader and timer messages for the reset-password fragment into UI changes on the looper of
 * the thread that constructs it. These changes are showing and hiding the loading dialog, error
 * tips, the SMS resend counter and button, and clearing the stored user and finishing the activity
 * on reset result "0". It reads replies from the fragment's resetRequester and smsRequester and
 * changes the fragment's countdown and resendButton, so those must exist before messages arrive.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.lang.ref.WeakReference;

/*
 * 找回密码结果处理类
 */
class RefindPwdHandler extends Handler {
	WeakReference<BaseActivity> mActivity;
	final ResetPasswordFragment fragment;

	public RefindPwdHandler(ResetPasswordFragment resetFragment, BaseActivity activity) {
		super();
		fragment = resetFragment;
		mActivity = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message message) {
		BaseActivity activity = (BaseActivity) fragment.getActivity();
		super.handleMessage(message);
		// Messages that arrive after the fragment has detached find no activity and are dropped.
		if (activity == null) {
			return;
		}
		switch (message.what) {
		default:
			return;
		case 102:
			activity.tip("很抱歉！网络出现问题，点击重试");
			break;

		case 110:
			try {
				// On result "0" the stored user id and mobile fields in Constant are cleared to
				// empty before the activity finishes; any other result only shows the server's
				// note.
				if ("0".equals(fragment.resetRequester.getResponse().getResult())) {
					Constant.userId = "";
					Constant.userMobile = "";
					Constant.userMobileDone = "";
					activity.tip("新密码设置成功");
					activity.finish();
					break;
				}
				activity.tip(fragment.resetRequester.getResponse().getResultNote());
			} catch (Exception ex) {
				return;
			}

			break;

		case 103:
			try {
				if ("0".equals(fragment.smsRequester.getResponse().getResult())) {
					// Example: a remaining count of 2 starts the countdown and shows two sends
					// left; 5 starts it with no text change; 0 skips the countdown and greys out
					// and disables resend.
					int i = Integer.parseInt(fragment.smsRequester.getResponse().getDetail().getCanSendCount());
					if (i > 0) {
						fragment.startCountdown();
					}
					if ((i <= 3) && (i > 0)) {
						fragment.remainingText.setText("还可发送" + i + "次");
					} else if (i <= 0) {
						fragment.remainingText.setText("已达到当日最大发送次数");
						fragment.resendButton.setClickable(false);
						fragment.resendButton.setBackgroundDrawable(fragment.getActivity().getResources()
								.getDrawable(R.drawable.btn_grey));
						fragment.resendButton.setTextColor(fragment.getActivity().getResources()
								.getColor(R.color.text));
					}
				} else {
					activity.tip(fragment.smsRequester.getResponse().getResultNote());
				}
				break;
			} catch (Exception ex) {
				break;
			}

		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;

		case 101:
			activity.cancelLoadingDialog(false);
			break;

		case 107:
			try {
				// Each 107 decrements the countdown. From 60 the label becomes the first string,
				// 59 and the second string. When a decrement reaches 0 (from 1), stopCountdown is
				// called instead.
				fragment.countdown -= 1;
				if (fragment.countdown > 0) {
					fragment.resendButton.setClickable(false);
					fragment.resendButton.setText(new StringBuilder()
							.append(fragment
									.getActivity()
									.getResources()
									.getString(
											R.string.refind_password_refindpwd_timer_first))
							.append(fragment.countdown)
							.append(fragment
									.getActivity()
									.getResources()
									.getString(
											R.string.refind_password_refindpwd_timer_second))
							.toString());
					fragment.resendButton.setBackgroundDrawable(fragment.getActivity()
							.getResources().getDrawable(R.drawable.btn_grey));
					fragment.resendButton.setTextColor(fragment.getActivity().getResources()
							.getColor(R.color.text));
				} else {
					fragment.stopCountdown();
				}
			} catch (Exception ex) {
				return;
			}
			break;

		case 100:
			activity.showLoadingDialog(false);
		}

	}

}
