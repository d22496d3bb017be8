/*
 * Acts when the city list begins a touch scroll, asking PhoneUtil to hide the input for the filter
 * box.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;
import android.widget.AbsListView;

import com.melritix.ct_trip.utils.PhoneUtil;

/**
 * 侦听滚动事件，当在滚动ListView时隐藏键盘。
 *
 */
class ListScrollListener implements AbsListView.OnScrollListener {
	final CityPickerView fragment;
	ListScrollListener(CityPickerView fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so this runs when a finger starts dragging,
		// not on fling or idle.
		if(1==scrollState){
			PhoneUtil.setInputVisibility(this.fragment.getActivity(), this.fragment.filterEdit, View.GONE);
		}
	}
}
