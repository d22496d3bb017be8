/*
 * Opens the refund detail screen for a tapped record, passing that record's bank id and amount as
 * intent extras.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击退款记录ListView单项事件监听器
 * 跳转到对应退款详情Activity
 *
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
	
	final RefundRecordFragment fragment;
	
	RecordItemClickListener(RefundRecordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳转到对应退款详情Activity
		Intent intent = new Intent(fragment.getActivity(), MyAccountRefundRecordDetailActivity.class);
		// The position indexes fragment.records directly, which relies on it holding one entry per
		// list row in the same order as the adapter's listMaps.
		intent.putExtra("INTENT_EXTRA_PK_RETBANKID", fragment.records.get((int) position).getPkRetbankId());
		intent.putExtra("INTENT_EXTRA_ACTION_MONEY", fragment.records.get((int) position).getActionMoney());
		fragment.startActivity(intent);
	}
}
