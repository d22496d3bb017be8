/*
 * Routes messages from the registration fragment's background senders onto the UI thread: loading
 * dialog on and off, error tips, the verification-code reply, the registration reply and countdown
 * ticks. Each reply case reads the response already stored in the fragment's codeSender or
 * submitSender, so the message only signals that it is ready. Results go into the fragment's
 * fields and views and, after a successful registration, into the global Constant fields and
 * shared preferences.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;

import java.lang.ref.WeakReference;

class AccountHandler extends Handler {
	/**
	 * The registration fragment whose senders, counters and views every case reads and writes.
	 */
	final RegisterSecondFragment activity;
	WeakReference<BaseActivity> activityRef;
	
	public AccountHandler(RegisterSecondFragment context, BaseActivity baseActivity) {
		super();
		activity = context;
		activityRef = new WeakReference<BaseActivity>(baseActivity);
	}

	public void handleMessage(Message msg) {
		// Fetched from the fragment on every message; it is null once the fragment is detached,
		// and then no case runs.
		BaseActivity baseActivity = (BaseActivity) activity.getActivity();
		super.handleMessage(msg);
		if (baseActivity == null) {
			return;
		}
		switch (msg.what) {
		case 100:
			// show loading
			baseActivity.showLoadingDialog(false);
			break;
		case 101:
			// cancel loading
			baseActivity.cancelLoadingDialog(false);
			break;
		case 102:
			// net error
			baseActivity.tip("很抱歉！网络出现问题，点击重试");
			break;
		case 104:
			// load data error
			baseActivity.tip("抱歉！数据返回错误，请重试");
			break;
		case 103:
			// verification code response
			try {
				// If the response, its detail or a numeric field is missing or malformed, the
				// exception is caught below and the case ends with nothing shown.
				if ("0".equals(activity.codeSender.getResponse().getResult())) {
					// successful
					activity.remainingNum = Integer.parseInt(activity.codeSender
							.getResponse().getDetail().getCanSendCount());
					// Example: a count of "5" starts the countdown and leaves the text alone, "2"
					// starts it and shows 2, and "0" skips it and disables resend.
					if (activity.remainingNum > 0) {
						// start resend countdown
						activity.startCountdown();
					}
					if (activity.remainingNum > 0 && activity.remainingNum < 4) {
						// show remaining
						activity.remainingText.setText("还可发送"
								+ activity.remainingNum + "次");
					} else if (activity.remainingNum <= 0) {
						activity.remainingText.setText("已达当日最大发送次数");
						// disable resend
						activity.resendButton.setClickable(false);
						activity.resendButton
								.setBackgroundDrawable(activity.getActivity().getResources()
										.getDrawable(R.drawable.btn_grey));
						activity.resendButton.setTextColor(activity.getActivity().getResources()
								.getColor(R.color.text));
					}
				} else {
					baseActivity.tip(activity.codeSender.getResponse().getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		case 110:
			try {
				// Result "0" stores the new user, "21" goes to the login screen, and any other
				// result shows the server's note.
				if ("0".equals(activity.submitSender.getResponse().getResult())) {
					baseActivity.tip("注册成功");
					// store to local
					Constant.userId = activity.submitSender.getResponse()
							.getDetail().getUserId();
					Constant.userMobile = activity.submitSender.getResponse()
							.getDetail().getUserMobile();
					Constant.userNickname = activity.submitSender.getResponse()
							.getDetail().getNickName();
					Constant.userImgAddress = activity.submitSender.getResponse()
							.getDetail().getPicUrl();
					Constant.userMobileCheck = TextMasker
							.nullToEmpty(activity.submitSender.getResponse().getDetail()
									.getMobileVerifyFlag());
					// With an empty mobile number, userMobileDone keeps its previous value.
					if (!"".equals(Constant.userMobile))
						Constant.userMobileDone = TextMasker
								.maskPhone(Constant.userMobile);

					// Has its own try so that a failure while saving still lets push registration,
					// the broadcast and finish run.
					try {
						Constant.ORDERREFRESH = true;
						PreferencesUtil.setSharedStringData(activity.getActivity(),
								"userName", Constant.userMobile);
						PreferencesUtil.setSharedStringData(activity.getActivity(),
								"userPwd",
								MD5.getMD5(activity.passwordEdit.getText()
										.toString()));
						Constant.userPwd = MD5.getMD5(activity.passwordEdit
								.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					HttpUtil.registerAsync(activity.getActivity());
					activity.getTtsActivity().doBehaviorAction("7", "");
					Intent intent = new Intent();
					intent.setAction("com.melritix.ct_trip_login_done");
					intent.putExtra("login_flag", 1);
					baseActivity.sendBroadcast(intent);
					baseActivity.finish();
				} else if ("21".equals(activity.submitSender
						.getResponse().getResult())) {
					// redirect to login
					activity.getTtsActivity().doBehaviorAction("7", "");
					baseActivity.finish();
					Intent intent = new Intent();
					intent.setClass(activity.getActivity(),
							LoginActivity.class);
					baseActivity.startActivity(intent);
				} else {
					baseActivity.tip(activity.submitSender
							.getResponse().getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		case 107:
			try {
				// still waiting
				activity.countdownSeconds--;
				if (activity.countdownSeconds > 0) {
					activity.resendButton.setClickable(false);
					activity.resendButton.setText(activity.getActivity()
							.getResources()
							.getString(
									R.string.refind_password_refindpwd_timer_first)
							+ activity.countdownSeconds
							+ activity.getActivity()
									.getResources()
									.getString(
											R.string.refind_password_refindpwd_timer_second));
					activity.resendButton.setBackgroundDrawable(activity.getActivity()
							.getResources().getDrawable(R.drawable.btn_grey));
					activity.resendButton.setTextColor(activity.getActivity()
							.getResources().getColor(R.color.text));
				} else {
					// stop timer
					activity.stopCountdown();
				}
			} catch (Exception e) {
			}
			break;
			default:
				break;
		}
	}
}
