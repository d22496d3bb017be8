/*
 * Per-checkbox listener keeping refund reasons single-choice: any user change, even an uncheck,
 * clears every reason, selects this one and redraws the list; changes made while the adapter binds
 * are ignored.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.CompoundButton;

import com.melritix.ct_trip.orders.bean.RefundReasonBean;

// 监听Checkbox的对象，每个checkbox一个
class ReasonCheckListener implements CompoundButton.OnCheckedChangeListener{
	final RefundReasonAdapter adapter;
	private final RefundReasonBean.Detail reason ; 
	ReasonCheckListener(RefundReasonAdapter adapter, RefundReasonBean.Detail reason){
		this.adapter = adapter;
		this.reason = reason;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(!adapter.updatingChecks){
			// 初始化所有项为false
			for (int i = 0; i < adapter.reasons.size(); i++) {
				adapter.reasons.get(i).setChecked(false);
			}
			reason.setChecked(true);
			adapter.notifyDataSetChanged();
		}
	}
}
