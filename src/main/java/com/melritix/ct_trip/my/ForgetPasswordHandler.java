/*
 * Handles the messages MsgCodeLoader sends during the phone-number step. Codes 100 and 101 show
 * and hide the loading dialog, 102 and 104 show error tips, and 103 acts on the server response.
 * On success it stores the user id, the phone number, the masked number and the remaining send
 * count in Constant statics, which ResetPasswordFragment reads in its initViews. It then swaps
 * that fragment in.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.hybird.nj.R;

import java.lang.ref.WeakReference;

class ForgetPasswordHandler extends Handler {
	WeakReference<BaseActivity> activityRef;
	final ForgetPasswordFirstFragment outerRef;

	public ForgetPasswordHandler(ForgetPasswordFirstFragment outerRef,
			BaseActivity activity) {
		super();
		this.outerRef = outerRef;
		activityRef = new WeakReference<BaseActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		BaseActivity activity = (BaseActivity) outerRef.getActivity();
		// Messages that arrive after the fragment has lost its activity are dropped.
		if (activity == null) {
			return;
		}

		switch (msg.what) {
		case 100:
			activity.showLoadingDialog(true);
			break;
		case 101:
			activity.cancelLoadingDialog(true);
			break;
		case 102:
			activity.tip("很抱歉！网络出现问题，点击重试");
			break;
		case 103:

			try {
				if ("0".equals(outerRef.smsRequester
						.getResponse().getResult())) {
					// The count is parsed before anything else changes. A count that is not an
					// integer throws into the empty catch, leaving no tip, no stored state and no
					// navigation.
					int remaining = Integer.parseInt(outerRef.smsRequester
							.getResponse().getDetail().getCanSendCount());
					activity.tip("短信已发送");

					Constant.userId = outerRef.smsRequester.getResponse()
							.getDetail().getUserId();

					Constant.userMobile = outerRef.phoneInput.getText()
							.toString();
					Constant.userMobileDone = TextMasker
							.maskPhone(Constant.userMobile);
					Constant.MESSAGE_REMAINING = remaining;

					ResetPasswordFragment fragment = new ResetPasswordFragment();
					FragmentManager fm = outerRef.getFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.hide(outerRef);
					ft.replace(R.id.fragment_layout, fragment);
					ft.setTransition(4097);
					ft.commit();
				} else if ("000033".equals(outerRef.smsRequester.getResponse().getResult())) {
					outerRef.nextButton.setClickable(false);
					outerRef.nextButton.setBackgroundDrawable(outerRef.getActivity().getResources().getDrawable(R.drawable.btn_grey));
					outerRef.nextButton.setTextColor(outerRef.getActivity().getResources().getColor(R.color.text));
					activity.tip(outerRef.smsRequester.getResponse()
							.getResultNote());
				} else {
					activity.tip(outerRef.smsRequester.getResponse()
							.getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		}
	}

}
