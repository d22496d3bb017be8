/*
 * Turns the account-info service's result messages into screen state on MyAccountInfoActivity,
 * reading and writing that activity's package-level fields directly. Codes 102 and 104 show the
 * error display with a retry listener that reloads. Code 103 reads the loader's parsed account
 * info, then either fills the amount views and picks the password and refund fragments, or shows
 * the result note as an error.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.bean.ResponseAccountInfo;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;

/**
 * 账户信息请求结果的消息处理
 */
class AccountInfoHandler extends Handler {

	/**
	 * Every case below reads or writes this activity's views and fields directly through this
	 * reference.
	 */
	final MyAccountInfoActivity activity;

	AccountInfoHandler(MyAccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// Shows the error display; clicking it hides the display and calls loadAccountInfo again.
		case 102:
			activity.setErrorDisplay(View.VISIBLE);
			activity.setErrorDisplayClickListener(new NetworkErrorRetryListener(this));
			break;

		case 104:
			activity.setErrorDisplay(View.VISIBLE);
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
			activity.setErrorDisplayClickListener(new ObstructionRetryListener(this));
			break;

		case 103:

			try {
				// Only a result of exactly "0" counts as success; a null result falls to the else
				// branch because equals is called on the literal.
				if ("0".equals(activity.loader.getAccountInfo().getResult())) {

					// 加载完成
					activity.loadingText.setVisibility(View.GONE);

					// Refund mode 1 is chosen when allMoney is non-null and balance parses above
					// zero, e.g. "12.50" gives 1 while "0" or "0.00" gives 2; a null or
					// non-numeric balance makes parseDouble throw, the catch below swallows it,
					// and no refund fragment is shown.
					ResponseAccountInfo.AccountInfo detail = activity.loader.getAccountInfo().getDetail();
					// The balance is kept on the activity, not only displayed, because
					// getRefundCash later returns it to the refund fragment.
					activity.balance = detail.getBalance();
					String allMoney = detail.getAllMoney();
					String appMoney = detail.getAppMoney();

					// Each amount is formatted to two decimals by StringUtil.appendFloat and
					// prefixed with the yuan sign.
					activity.allMoneyView.setText("￥" + StringUtil.appendFloat(allMoney, 2));
					activity.appMoneyView.setText("￥" + StringUtil.appendFloat(appMoney, 2));
					activity.remainingView.setText("￥" + StringUtil.appendFloat(activity.balance, 2));

					// Constant.isHavePayPwd is global state read at the moment this message
					// arrives, so the same screen can show or hide the password area between
					// loads.
					if (Constant.isHavePayPwd) {
						// 已设置支付密码 则 隐藏该区域
						activity.mainLayout.setVisibility(View.GONE);
					} else {
						// 如果没有设置支付密码 则显示设置支付密码界面
						activity.mainLayout.setVisibility(View.VISIBLE);
						activity.showMainFragment();
					}

					/*
					 * 退款模块。
					 */
					if(allMoney != null && Double.parseDouble(activity.balance) > 0){
						// 可退款金额大于零  则显示可退款的界面
						activity.showRefundFragment(1);//显示退款界面
					}else{
						// 否则显示不可退款的界面
						activity.showRefundFragment(2);//显示退款界面
					}

				} else {// 业务错误的情况
					// On a non-zero result the note is shown both as a tip and as the error
					// display text, and a click on the display retries the whole load.
					activity.tip(activity.loader.getAccountInfo().getResultNote());
					activity.setErrorDisplay(View.VISIBLE);
					activity.setErrorDisplayText(activity.loader.getAccountInfo().getResultNote());
					activity.setErrorDisplayClickListener(new ResultErrorRetryListener(this));
				}
			} catch (Exception e) {
				// ignore exception
			}

			break;

		default:
			break;
		}
	}
}
