/*
 * A tap on the personal balance row asks the host activity to refresh, through the RefreshCallback
 * that AccountPayFragment keeps in onAttach.
 */
package com.melritix.ct_trip.tk.pay;

import android.view.View;

import com.melritix.hybird.nj.R;

/**
 * 个人账户区块点击事件
 * 
 */
class PersonalDueClickListener implements View.OnClickListener {

	final AccountPayFragment payFragment;

	PersonalDueClickListener(AccountPayFragment payFragment) {
		this.payFragment = payFragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_personaldue:
			payFragment.host.onRefresh();
			break;
		default:
			break;
		}
	}
	
}
