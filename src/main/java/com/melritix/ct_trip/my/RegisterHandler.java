/*
 * Handles the first registration step's loader messages on the constructing thread's looper. On a
 * code-request reply it checks smsSender's response and either moves on to RegisterSecondFragment,
 * offers login in a dialog, disables the next button, or shows the server note. On success it also
 * stores the entered mobile and its masked form in Constant, which the second step reads for
 * display and resend requests.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.lang.ref.WeakReference;

class RegisterHandler extends Handler {
	final RegisterFirstFragment fragment;
	WeakReference<BaseActivity> mActivity;

	public RegisterHandler(RegisterFirstFragment frag,
			BaseActivity activity) {
		this.fragment = frag;
		mActivity = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		BaseActivity activity = (BaseActivity) fragment.getActivity();
		if (activity == null) {
			return;
		}
		switch (message.what) {
		case 103:
			try {
				// On "0" the remaining send count is parsed and handed to the second step as the
				// remaining_num argument, which that step's initViews reads to set up the resend
				// state.
				if ("0".equals(fragment.smsSender.getResponse().getResult())) {
					fragment.remainingNum = Integer.parseInt(fragment.smsSender
							.getResponse().getDetail().getCanSendCount());
					activity.tip("短信已发送");
					Constant.userMobile = fragment.mobileEdit.getText()
							.toString();
					Constant.userMobileDone = TextMasker
							.maskPhone(Constant.userMobile);
					FragmentTransaction transaction = fragment
							.getFragmentManager().beginTransaction();
					RegisterSecondFragment secondFragment = new RegisterSecondFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("remaining_num", fragment.remainingNum);
					secondFragment.setArguments(bundle);
					// The first fragment is hidden and the container is replaced, so the second
					// step takes over fragment_layout_register.
					transaction.hide(this.fragment);
					// 切换到注册第二步
					transaction.replace(R.id.fragment_layout_register, secondFragment);
					transaction
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.commit();
				} else if ("16".equals(fragment.smsSender.getResponse().getResult())) {
					// 弹框
					((BaseActivity) fragment.getActivity())
							.showChooseDoubleDialog(2, fragment.smsSender.getResponse()
									.getResultNote(),"立即登录", new LoginClickListener(this),"取消", new DismissDialogListener(
											this), false);
				}else if ("000033".equals(fragment.smsSender.getResponse().getResult())) {
					fragment.nextButton.setClickable(false);
					fragment.nextButton.setBackgroundDrawable(fragment.getActivity().getResources()
							.getDrawable(R.drawable.btn_grey));
					fragment.nextButton.setTextColor(fragment.getActivity().getResources()
							.getColor(R.color.text));
					activity.tip(fragment.smsSender.getResponse()
							.getResultNote());
				}else {
					activity.tip(fragment.smsSender.getResponse()
							.getResultNote());
				}
			} catch (Exception ex) {

			}
			break;
		case 102:
			activity.tip("很抱歉！网络出现问题，点击重试");
			break;
		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		case 101:
			activity.cancelLoadingDialog(false);
			break;
		case 100:
			activity.showLoadingDialog(false);
		}
	}

}
