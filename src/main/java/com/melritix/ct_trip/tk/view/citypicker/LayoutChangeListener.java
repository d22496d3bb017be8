/*
 * Stores the side bar's latest measured height in the fragment's keyboardHeight and logs when a
 * layout pass finds it taller or shorter than before.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.view.ViewTreeObserver;

/**
 * 侧边栏的全局布局事件处理
 * 通过其高度的变化判断软键盘的显示与隐藏。
 *
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CityPickerView fragment;
	LayoutChangeListener(CityPickerView fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onGlobalLayout() {
		// Starting from -1, the first layout takes this branch; e.g. 1200 is stored, and a later
		// 700 is logged as shown and stored.
		if (this.fragment.sideBar.getMeasuredHeight() > this.fragment.keyboardHeight) {
			System.out.println("隐藏软键盘");
			this.fragment.keyboardHeight = this.fragment.sideBar.getMeasuredHeight();
		} else if (this.fragment.sideBar.getMeasuredHeight() < this.fragment.keyboardHeight) {
			System.out.println("显示软键盘");
			this.fragment.keyboardHeight = this.fragment.sideBar.getMeasuredHeight();
		}
	}
}
