/*
 * Row click listener that selects its reason when it is not already selected, clearing every other
 * reason and redrawing the list; clicking the selected row does nothing.
 */
package com.melritix.ct_trip.orders.adapter;

import android.view.View;

import com.melritix.ct_trip.orders.bean.RefundReasonBean;

//监听listview item中Checkbox之外的区域
class ReasonClickListener implements View.OnClickListener{
	final RefundReasonAdapter adapter;
	private final RefundReasonBean.Detail reason ; 
	ReasonClickListener(RefundReasonAdapter adapter, RefundReasonBean.Detail reason){
		this.adapter = adapter;
		this.reason = reason;
	}
	@Override
	public void onClick(View v) {
		// 如果该项未被选中
		if(!reason.isChecked()){
			reason.toggle();
			// 初始化所有项为false
			for (int i = 0; i < adapter.reasons.size(); i++) {
				adapter.reasons.get(i).setChecked(false);
			}
			reason.setChecked(true);
			adapter.notifyDataSetChanged();
		}
	}
}
