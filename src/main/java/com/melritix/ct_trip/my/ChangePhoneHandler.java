/*
 * Receives every message for ChangePhoneFragment on the thread that created it. These cover
 * showing and hiding the loading dialog, error tips, the reply to a code request, the reply to the
 * verification submit, and the countdown ticks. It reads the loaders' stored responses through the
 * fragment's package-level fields and drives the fragment's buttons and countdown from them. The
 * activity is fetched from the fragment each time a message arrives.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.lang.ref.WeakReference;

class ChangePhoneHandler extends Handler {
	WeakReference<BaseActivity> activityRef;
	final ChangePhoneFragment fragment;

	public ChangePhoneHandler(ChangePhoneFragment fragment,
			BaseActivity activity) {
		super();
		this.fragment = fragment;
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message message) {
		BaseActivity activity = (BaseActivity) this.fragment.getActivity();
		int result;
		super.handleMessage(message);
		// Without an attached activity, every message except the 107 tick is dropped; ticks go on
		// to their own try block.
		if (activity == null && message.what != 107) {
			return;
		}
		switch (message.what) {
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
			try {
				if ("0".equals(fragment.verifyCodeSender.getResponse()
						.getResult())) {
					result = Integer
							.parseInt(fragment.verifyCodeSender.getResponse()
									.getDetail().getCanSendCount());
					// canSendCount decides the outcome. A value of 1 to 3 shows, for example,
					// "还可发送2次" and starts the countdown. A value of 0 shows the daily-limit text
					// and greys the send button with no countdown. Any other number clears the
					// text and starts the countdown. A non-numeric count throws, is caught below,
					// and leaves the screen unchanged.
					if ((result <= 3) && (result > 0)) {
						fragment.remainingNumText.setText("还可发送" + result
								+ "次");
						fragment.startCountdown();
					} else if (result == 0) {
						fragment.remainingNumText
								.setText("已达到当日最大发送次数,请24小时后再试");
						fragment.sendCodeButton.setClickable(false);
						fragment.sendCodeButton.setBackgroundDrawable(fragment
								.getActivity().getResources()
								.getDrawable(R.drawable.btn_grey));
						fragment.sendCodeButton.setTextColor(fragment.getActivity()
								.getResources().getColor(R.color.text));
					} else {
						fragment.remainingNumText.setText("");
						fragment.updateSubmitButton();
						fragment.startCountdown();
					}
				} else {
					// Any result other than "0" shows the server's note and starts no countdown.
					activity.tip(fragment.verifyCodeSender
							.getResponse().getResultNote());
				}
			} catch (Exception e) {
			}
			break;

		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		case 110:
			try {
				// A result of "0" marks the number as verified by setting Constant.userMobileCheck
				// to "0" and then closes the activity.
				if ("0".equals(fragment.phoneModifyRequester
						.getBaseResponse().getResult())) {
					activity.tip("手机号码验证成功");
					Constant.userMobileCheck = "0";
					activity.finish();
				} else if ("000036".equals(fragment.phoneModifyRequester
						.getBaseResponse().getResult())) {
					activity.tip(fragment.phoneModifyRequester
							.getBaseResponse().getResultNote());
					fragment.submitButton.setClickable(false);
					fragment.submitButton.setBackgroundDrawable(
							fragment.getActivity().getResources()
									.getDrawable(R.drawable.btn_grey));
					fragment.submitButton
							.setTextColor(fragment.getActivity().getResources()
									.getColor(R.color.text));
				} else {
					activity.tip(fragment.phoneModifyRequester
							.getBaseResponse().getResultNote());
				}

			} catch (Exception e) {
			}
			break;

		case 107:
			try {
				// Each tick subtracts one. On the first tick 60 becomes 59 and the label reads the
				// first timer string, then 59, then the second string. The tick that reaches 0
				// calls stopCountdown, which restores 60.
				fragment.remainingSeconds -= 1;
				if (fragment.remainingSeconds > 0) {
					fragment.sendCodeButton.setClickable(false);
					fragment.sendCodeButton.setText(new StringBuilder()
							.append(fragment
									.getActivity()
									.getResources()
									.getString(
											R.string.refind_password_refindpwd_timer_first))
							.append(fragment.remainingSeconds)
							.append(fragment
									.getActivity()
									.getResources()
									.getString(
											R.string.refind_password_refindpwd_timer_second))
							.toString());
					fragment.sendCodeButton.setBackgroundDrawable(fragment.getActivity()
							.getResources().getDrawable(R.drawable.btn_grey));
					fragment.sendCodeButton.setTextColor(fragment.getActivity()
							.getResources().getColor(R.color.text));
				} else {
					fragment.stopCountdown();
				}
			} catch (Exception e) {
			}
		default:
			break;
		}
	}
}
