/*
 * Runs on the thread of the Looper it was created on and reacts only to message 103. For that
 * message it copies the login result held by the activity's loginHelper into Constant's static
 * user fields, derives a masked phone number and the pay-password flag, marks orders for refresh,
 * and starts push. Any other message code is ignored.
 */
package com.melritix.ct_trip;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.push.client.PushHelper;
import com.melritix.ct_trip.utils.Constant;

class WelcomeHandler extends Handler {
	final WelcomeActivity activity;
	/**
	 * The no-argument Handler constructor binds to the current thread's Looper, so this must be
	 * built on a thread that has one, such as the main thread.
	 */
	WelcomeHandler(final WelcomeActivity welcomeactivity) {
		super();
		activity = welcomeactivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 103:
			try {
				// Only result code "0" is applied; any exception inside is caught and dropped,
				// leaving whatever fields were already assigned before it.
				if ("0".equals(activity.loginHelper.getLoginResult().getResult())) {
					Constant.userId = activity.loginHelper.getLoginResult().getDetail()
							.getUserId();
					Constant.userMobile = activity.loginHelper.getLoginResult().getDetail()
							.getUserMobile();
					Constant.userNickname = activity.loginHelper.getLoginResult()
							.getDetail().getNickName();
					Constant.userImgAddress = activity.loginHelper.getLoginResult()
							.getDetail().getPicUrl();
					Constant.userMobileCheck = TextMasker.nullToEmpty(activity.loginHelper
							.getLoginResult().getDetail().getMobileVerifyFlag());
					// An empty account mobile falls back to the SMS mobile; userMobileDone is set
					// only when one of the two is non-empty.
					if (!"".equals(Constant.userMobile)) {
						Constant.userMobileDone = TextMasker
								.maskPhone(Constant.userMobile);
					} else {
						Constant.userMobile = activity.loginHelper.getLoginResult()
								.getDetail().getSmsMobile();
						if (!"".equals(Constant.userMobile)) {
							Constant.userMobileDone = TextMasker
									.maskPhone(Constant.userMobile);;
						}
					}
					// Only the exact value "Y" sets true; null or any other value sets false.
					if (activity.loginHelper.getLoginResult().getDetail()
							.getHavePayPwd() != null
							&& "Y".equals(activity.loginHelper.getLoginResult()
									.getDetail().getHavePayPwd())) {
						Constant.isHavePayPwd = true;
					} else {
						Constant.isHavePayPwd = false;
					}
					Constant.ORDERREFRESH = true;
					// Push starts only after the user fields above have been stored.
					PushHelper.start(activity.getApplicationContext());				
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
}
