/*
 * Handles a tap on the empty-list hint by reloading from the first page, the same steps as a
 * pull-down header refresh.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.view.View;

/**
 * 点击退款记录刷新事件监听器
 *
 */
class RefreshClickListener implements View.OnClickListener {
	final RefundRecordFragment fragment;

	RefreshClickListener(RefundRecordFragment listener) {
		super();
		this.fragment = listener;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshMode = RefreshMode2.HEADER;
		fragment.page.set(1);
		fragment.loadRecords();
	}
}
