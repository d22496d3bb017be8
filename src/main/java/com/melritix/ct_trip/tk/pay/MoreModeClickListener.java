/*
 * Shows the other payment options of PayModeFragment when the more-modes row is tapped, and hides
 * that row; taps on other views do nothing.
 */
package com.melritix.ct_trip.tk.pay;

import android.view.View;

import com.melritix.hybird.nj.R;

/**
 * 其他支付方式切换事件监听类
 * 
 */
public class MoreModeClickListener implements View.OnClickListener{
	
	final PayModeFragment pageFragment;

	public MoreModeClickListener(PayModeFragment pageFragment) {
		this.pageFragment = pageFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.moremode:
			pageFragment.otherModeLayout.setVisibility(View.VISIBLE);
			pageFragment.moreModeLayout.setVisibility(View.GONE);
		default:
			break;
		}
	}

}
