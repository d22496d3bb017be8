/*
 * Tapping the no-data hint restarts loading from page 1 in header mode, just as a header pull
 * does. A successful reload therefore replaces the existing rows.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	RetryClickListener(PaymentDetailListFragment f){
		fragment = f;
	}
	
	final PaymentDetailListFragment fragment;
	@Override
	public void onClick(View v) {
		fragment.refreshMode = RefreshMode.HEADER;
		fragment.pageNumber.set(1);
		fragment.loadData();

	}

}
