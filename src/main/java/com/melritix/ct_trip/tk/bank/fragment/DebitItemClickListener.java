/*
 * Starts payment for a tapped debit bank row by finding its bank in the fragment's bankList and
 * handing that bank's payModelId to BankOnlineMainActivity.startTxPay.
 */
package com.melritix.ct_trip.tk.bank.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.tk.activity.BankOnlineMainActivity;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;

/**
 * ListView item的点击事件
 */
class DebitItemClickListener implements AdapterView.OnItemClickListener {
	final DebitCardFragment fragment;

	DebitItemClickListener(DebitCardFragment debitCardFragment) {
		fragment = debitCardFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Title rows (type 0) are ignored; position indexes sortBeans in the order the adapter
		// shows them.
		if (fragment.sortBeans.get(position).getType() == 1) {
			// "常" rows match on show name plus a null pinyin initial; other rows need both name
			// and initial to match. The search stops at the first match, and an unmatched row does
			// nothing.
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
