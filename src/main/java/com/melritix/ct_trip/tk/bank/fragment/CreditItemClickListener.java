/*
 * Turns a tap on a credit bank row into a payment start: it finds the tapped row's bank in the
 * fragment's bankList and passes that bank's payModelId to BankOnlineMainActivity.startTxPay.
 */
package com.melritix.ct_trip.tk.bank.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.tk.activity.BankOnlineMainActivity;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;

/**
 * ListView item的点击事件
 */
class CreditItemClickListener implements AdapterView.OnItemClickListener {
	final CreditCardFragment fragment;

	CreditItemClickListener(CreditCardFragment creditCardFragment) {
		fragment = creditCardFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		// Only type-1 bank rows react; taps on group titles do nothing.
		if (fragment.sortBeans.get(position).getType() == 1) {
			// "常" marks a bank with no pinyin initial, so it matches on show name plus a null
			// initial; other rows need name and initial both to match. The first match wins, and
			// no match means nothing happens.
			if ("常".equals(fragment.sortBeans.get(position).getFirstLetter())) {
				for (PayModelDetailBean mode : fragment.bankList) {
					if (mode.getShowName().equals(
							fragment.sortBeans.get(position).getElementName())
							&& mode.getPinyinFirst() == null) {
						((BankOnlineMainActivity) fragment.getActivity())
								.startTxPay(mode.getPayModelId());
						return;
					}
				}
			} else {
				for (PayModelDetailBean mode : fragment.bankList) {
					if (mode.getShowName().equals(
							fragment.sortBeans.get(position).getElementName())) {
						if (fragment.sortBeans.get(position).getFirstLetter()
								.equals(mode.getPinyinFirst())) {
							((BankOnlineMainActivity) fragment.getActivity())
									.startTxPay(mode.getPayModelId());
							return;
						}
					}
				}
			}
		}
	}

}
