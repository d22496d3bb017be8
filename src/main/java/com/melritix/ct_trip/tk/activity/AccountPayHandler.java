/*
 * Handles the account payment screen's messages, each of which reads a result that a loader left
 * on the activity. Message 86 takes the red packet balance, shows it, and stores it as the default
 * amount. When the user has a pay password, it also swaps in a RedPacketMainFragment with the
 * balance, order price and chosen red packet. Message 113 takes the member info, records in
 * Constant whether a pay password exists, and then calls checkMemberAndPay. Any exception in
 * either branch is swallowed, so the screen stays as it was.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.ct_trip.tk.redpacket.RedPacketMainFragment;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

class AccountPayHandler extends Handler {
	final AccountPayActivity activity;

	AccountPayHandler(AccountPayActivity accountPayActivity) {
		this.activity = accountPayActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 86:
			activity.redPacketBean = activity.orderFillinUtil
					.getRedPacketBean();
			try {
				// Only a result of "0" takes the success path; any other result shows its result
				// note through tip.
				if ("0".equals(activity.redPacketBean.getResult())) {
					android.support.v4.app.FragmentTransaction ft = activity.fragmentManager.beginTransaction();
					if (activity.loadingFragment != null) {
						// The removal is only queued on ft, which is committed inside the
						// hasPayPwd branch.
						ft.remove(activity.loadingFragment);
					}
					activity.loadingLayout.setVisibility(View.GONE);
					activity.endCityView.setText("￥"
							+ activity.redPacketBean.getDetail()
									.getAccBalance());
					activity.defaultAmount = activity.redPacketBean
							.getDetail().getAccBalance();
					// show the balance fragment
					if (activity.hasPayPwd) {
						activity.setTitleBarRightLayout(View.VISIBLE);
						activity.setTitleBarRightText("不使用余额");
						activity.setTitleBarRightTextOnClickListener(new NoBalanceClickListener(this));
						// The fragment gets the balance as "due", and gets "currentOrderPrice" and
						// "redpacketpay" only when their sources are non-null.
						activity.paymentCallback = new RedPacketMainFragment();
						Bundle bundle = new Bundle();
						bundle.putString("due",
								activity.redPacketBean.getDetail().getAccBalance());
						if (activity.orderPayInfo != null) {
							bundle.putString("currentOrderPrice", new PriceCalculator()
									.calculateBalance(activity.orderPayInfo.getDetail().getOrderVo().getAttribute2(), activity.orderPayInfo.getDetail().getAttributeList()));
						}
						if (activity.redPacketPayBean != null) {
							bundle.putSerializable("redpacketpay", activity.redPacketPayBean);
						}
						
						activity.paymentCallback.setArguments(bundle);
						ft.replace(R.id.layout_main, activity.paymentCallback,
								"fragment_main_account");
						// commitAllowingStateLoss does not throw if the activity state was already
						// saved when the message arrives.
						ft.commitAllowingStateLoss();
					}
				} else {
					activity.tip(activity.redPacketBean
							.getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		case 113:
			activity.memberInfo = activity.memberUtil
					.getMemberInfo();
			try {
				if ("0".equals(activity.memberInfo.getResult())) {
					if (activity.memberInfo != null
							&& "Y".equals(activity.memberInfo
									.getDetail().getHavePayPwd())) {
						Constant.isHavePayPwd = true; // 是否为用户设置支付密码了
					} else {
						Constant.isHavePayPwd = false; // 是否为用户设置支付密码了
					}
					// Runs after Constant.isHavePayPwd is set, so the payment check sees the fresh
					// flag.
					activity.checkMemberAndPay();
				} else {
					activity.tip(activity.memberInfo.getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

}
