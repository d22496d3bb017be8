package com.melritix.ct_trip;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.push.client.PushHelper;
import com.melritix.ct_trip.utils.Constant;

class WelcomeHandler extends Handler {
	final WelcomeActivity activity;
	WelcomeHandler(final WelcomeActivity welcomeactivity) {
		super();
		activity = welcomeactivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 103:
			try {
				if ("0".equals(activity.loginHelper.getLoginResponse().getResult())) {
					Constant.userId = activity.loginHelper.getLoginResponse().getDetail()
							.getUserId();
					Constant.userMobile = activity.loginHelper.getLoginResponse().getDetail()
							.getUserMobile();
					Constant.userNickname = activity.loginHelper.getLoginResponse()
							.getDetail().getNickName();
					Constant.userImgAddress = activity.loginHelper.getLoginResponse()
							.getDetail().getPicUrl();
					Constant.userMobileCheck = TextMasker.nullToEmpty(activity.loginHelper
							.getLoginResponse().getDetail().getMobileVerifyFlag());
					if (!"".equals(Constant.userMobile)) {
						Constant.userMobileDone = TextMasker
								.maskPhone(Constant.userMobile);
					} else {
						Constant.userMobile = activity.loginHelper.getLoginResponse()
								.getDetail().getSmsMobile();
						if (!"".equals(Constant.userMobile)) {
							Constant.userMobileDone = TextMasker
									.maskPhone(Constant.userMobile);;
						}
					}
					if (activity.loginHelper.getLoginResponse().getDetail()
							.getHavePayPwd() != null
							&& "".equals(activity.loginHelper.getLoginResponse()
									.getDetail().getHavePayPwd())) {
						Constant.isHavePayPwd = true;
					} else {
						Constant.isHavePayPwd = false;
					}
					Constant.ORDERREFRESH = true;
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
