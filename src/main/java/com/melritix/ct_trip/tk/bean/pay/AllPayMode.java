/*
 * Builds a fixed list of five payment options, each a PayModeBean with a display name, drawable,
 * mode id string and an int id from 1 to 5 in list order. A stored int preference then picks one
 * as the main mode and takes it out of the list, so getOtherPayMode returns the rest. A stored 0
 * leaves all five in the list and the main mode null. Both results are fixed once the constructor
 * ends.
 */
package com.melritix.ct_trip.tk.bean.pay;

import android.content.Context;

import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 1.获取所有支付方式
 */

public class AllPayMode {

	private PayModeBean mainPayMode;// 默认的支付方式
	private List<PayModeBean> allPayMode = new ArrayList<PayModeBean>();

	public AllPayMode(Context context) {
		PayModeBean paymodealipay = new PayModeBean();
		paymodealipay.setPayModelName("支付宝网页");
		paymodealipay.setPayModelImg(R.drawable.icon_pay_alipay);
		paymodealipay.setPayModelId("225");paymodealipay.setId(1);
		allPayMode.add(paymodealipay);

		PayModeBean paymodealiapp = new PayModeBean();
		paymodealiapp.setPayModelName("支付宝客户端");
		paymodealiapp.setPayModelImg(R.drawable.icon_pay_alipay);
		paymodealiapp.setPayModelId("173");paymodealiapp.setId(2);
		allPayMode.add(paymodealiapp);

		PayModeBean paymodeunicard = new PayModeBean();
		paymodeunicard.setPayModelName("银行卡");
		paymodeunicard.setPayModelImg(R.drawable.icon_pay_unionpay);
		paymodeunicard.setPayModelId("-1");paymodeunicard.setId(3);
		allPayMode.add(paymodeunicard);

		PayModeBean paymodeweixin = new PayModeBean();
		paymodeweixin.setPayModelName("微信");
		paymodeweixin.setPayModelImg(R.drawable.icon_pay_wechat);
		paymodeweixin.setPayModelId("17");paymodeweixin.setId(4);
		allPayMode.add(paymodeweixin);

		PayModeBean paymodetenpay = new PayModeBean();
		paymodetenpay.setPayModelName("财付通");
		paymodetenpay.setPayModelImg(R.drawable.icon_pay_tenpay);
		paymodetenpay.setPayModelId("325");paymodetenpay.setId(5);
		allPayMode.add(paymodetenpay);

		// The int id doubles as a 1-based list index: a stored 4 takes allPayMode.get(3), the
		// fourth entry, then removes it, leaving four others.
		int paymodedefault = PreferencesUtil.getSharedIntData(context, "paymodedefault");
		switch (paymodedefault) {
		case 0:
			mainPayMode = null;
			break;

		default:
			// A stored value other than 0 outside 1 to 5 makes get throw
			// IndexOutOfBoundsException.
			mainPayMode = allPayMode.get(paymodedefault-1);
			allPayMode.remove(paymodedefault-1);
			break;
		}

	}

	public PayModeBean getMainPayMode() {
		return mainPayMode;
	}


	/**
	 * Returns the internal list itself, so a caller that changes it changes this object's state.
	 */
	public List<PayModeBean> getOtherPayMode() {
		return allPayMode;
	}
}
