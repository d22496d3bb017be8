/*
 * Toggles the tapped payment model so that at most one stays checked, then redraws the list.
 */
package com.melritix.ct_trip.tk.pay;

import android.view.View;
import android.widget.AdapterView;

/**
 * 支付列表项点击事件监听类，处理页面选中item切换
 * 
 */
class PayModeItemClickListener implements AdapterView.OnItemClickListener{
	
	final PayModeFragment pageFragment;

	PayModeItemClickListener(PayModeFragment pageFragment) {
		this.pageFragment = pageFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The old state is read before clearing, so tapping a model that is already checked leaves
		// no model checked.
		boolean isChecked = pageFragment.payModels.get(position).isChecked();
		for (int i=0;i<pageFragment.payModels.size();i++) {
			pageFragment.payModels.get(i).setChecked(false);
		}
		pageFragment.payModels.get(position).setChecked(isChecked?false:true);
		pageFragment.modeAdapter.notifyDataSetChanged();
	}
	
}
