/*
 * Moves the debit list to a row whose name begins with the side-bar letter the user touches.
 */
package com.melritix.ct_trip.tk.bank.fragment;

import com.melritix.ct_trip.utils.SideBar.OnTouchingLetterChangedListener;

class DebitLetterChangedListener implements
		OnTouchingLetterChangedListener {
	final DebitCardFragment fragment;

	DebitLetterChangedListener(DebitCardFragment debitCardFragment) {
		fragment = debitCardFragment;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Stays -1 when no row starts with the letter, and then the list does not move.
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
