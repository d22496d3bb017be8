/*
 * Scrolls the fragment's list to a row whose name starts with the letter touched on the side bar.
 */
package com.melritix.ct_trip.tk.bank.fragment;

import com.melritix.ct_trip.utils.CustomCreditSideBar.OnTouchingLetterCustomCreditChangedListener;

/**
 * sidebar中提示字滑动改变监听
 */
class CreditLetterChangedListener implements
		OnTouchingLetterCustomCreditChangedListener {
	final CreditCardFragment fragment;

	CreditLetterChangedListener(CreditCardFragment creditCardFragment) {
		fragment = creditCardFragment;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Stays -1 when no row matches, and then the list is left where it is.
		int position = -1;
		for (int i = 0; i < fragment.sortBeans.size(); i++) {
			if (fragment.sortBeans.get(i).getElementName().substring(0, 1)
					.equals(s)) {
				position = i;
			}
		}

		// 该字母最后一次出现的位置
		if (position != -1) {
			fragment.listView.setSelection(position);
		}
	}
}
