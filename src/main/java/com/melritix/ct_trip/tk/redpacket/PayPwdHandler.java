/*
 * Receives the pay-password check reply for RedPacketMainFragment and reads the result from the
 * fragment's payRequester. Result "0" passes the stored amount and password to payListener. "1"
 * reports how many of five attempts remain or, at zero, shows a lock dialog. An empty result shows
 * the lock message with PayPwdErrorDialogListener, and any other result shows its note as a tip.
 */
package com.melritix.ct_trip.tk.redpacket;

import android.os.Handler;
import android.os.Message;

class PayPwdHandler extends Handler {
	final RedPacketMainFragment fragment;

	PayPwdHandler(RedPacketMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 112:
			fragment.getTtsActivity().cancelLoadingDialog(false);
			fragment.checkResult = fragment.payRequester.getCheckPayPwdBean();
			if ("0".equals(fragment.checkResult.getResult())) {
				fragment.payListener.onSelected(fragment.pendingPayMoney,
						fragment.pendingPassword, true);
			} else if ("1".equals(fragment.checkResult.getResult())) {
				try {
					// The remaining tries are 5 minus the server's fail count, e.g. a fail count
					// of 3 gives 2; a count that is not an integer throws and is swallowed, so no
					// dialog appears.
					int back_count = 5 - Integer.parseInt(fragment.checkResult
							.getDetail().getFailCount());
					if (back_count == 0) {
						fragment.getTtsActivity().showChooseDoubleDialog(
								1,
								"支付密码已错误5次，将锁定24小时",
								"知道了",
								new PayPwdLockDialogListener(this), "", null,
								true);
					} else {
						fragment.getTtsActivity().showChooseDoubleDialog(
								1,
								"支付密码错误，您最多还可以输入" + back_count + "次", "知道了", null,
								"", null, true);
					}
				} catch (Exception e) {
				}
			} else if ("".equals(fragment.checkResult.getResult())) {
				try {
					fragment.getTtsActivity().showChooseDoubleDialog(
							1,
							"支付密码已错误5次，将锁定24小时", "",
							new PayPwdErrorDialogListener(this), "", null, true);
				} catch (Exception e) {
				}
			} else {
				fragment.getTtsActivity().tip(
						fragment.checkResult.getResultNote());
			}
			break;
		}
	}
}
