/*
 * Handles messages for MemberModifyPayPwdActivity. Codes 100 and 101 show and hide the loading
 * dialog, and 102 and 104 show an error view with a retry button. On 113 it reads the member-info
 * reply, records whether a payment password exists, and swaps NoPayPwdFragment into the layout.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.bean.ResponseMyMemberInfoBean;
import com.melritix.ct_trip.tk.redpacket.NoPayPwdFragment;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

class PayPwdHandler extends Handler {
	final MemberModifyPayPwdActivity activity;

	PayPwdHandler(MemberModifyPayPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			activity.showLoadingDialog(true);
			break;
		case 101:
			activity.cancelLoadingDialog(true);
			break;
		case 102:
			// Each error code installs its own retry listener before the view is shown, and both
			// listeners re-query member info.
			activity.setErrorDisplayClickListener(new RetryClickListener2(this));

			activity.setErrorDisplay(View.VISIBLE);
			break;
		case 104:
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");

			activity.setErrorDisplayClickListener(new RetryClickListenerAlt(
					this));

			activity.setErrorDisplay(View.VISIBLE);
			break;

		case 113:
			try {
				ResponseMyMemberInfoBean bean = activity.presenter
						.getMemberInfo();
				if ("0".equals(bean.getResult())) {
					// Only "Y" counts as having a payment password; any other value, including
					// null, clears both flags.
					if ("Y".equals(bean.getDetail().getHavePayPwd())) {
						Constant.isHavePayPwd = true;
						activity.isChangingPassword = true;
					} else {
						Constant.isHavePayPwd = false;
						activity.isChangingPassword = false;
					}
					activity.fragmentManager = activity
							.getSupportFragmentManager().beginTransaction();
					activity.fragment = new NoPayPwdFragment();
					Bundle bundle = new Bundle();
					// The arguments tell the new fragment which activity opened it and pass the
					// stored phone number.
					bundle.putString("flag", "MemberModifyPayPwdActivity");
					bundle.putString("phone", Constant.userMobile);
					activity.fragment.setArguments(bundle);
					activity.fragmentManager.replace(R.id.layout_fragment,
							activity.fragment, "fragment_nopaypwd").commit();

				} else {
					activity.tip(bean.getResultNote());
				}

			} catch (Exception e) {
				// Any failure while reading the response, such as a missing detail, shows this
				// generic error tip.
				activity.tip("抱歉！数据返回错误，请重试");
				break;
			}
		default:
			break;
		}
	}
}
