/*
 * Keeps MycouponsSelectActivity's sliding cursor and tab text colours in step with its view pager,
 * and records the selected tab in the activity's currentTab field.
 */
package com.melritix.ct_trip.my;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

public class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
	private int tabOffset;
	
	final MycouponsSelectActivity activity;
	
	public TabPageChangeListener2(final MycouponsSelectActivity activity) {
		super();
		this.activity = activity;
		// Distance between the cursor positions of adjacent tabs. It is computed once, so
		// cursorOffset and cursorTabWidth must be set before this listener is built; for example,
		// offset 10 and width 100 give 120.
		tabOffset = activity.cursorOffset * 2 + activity.cursorTabWidth;
	}

	// 页面切换时移动指示条并高亮当前标签
	@Override
	public void onPageSelected(int position) {
		// Slides the cursor from the old tab's position to the new one over 200 ms. With tabOffset
		// 120, moving from tab 0 to tab 2 takes the cursor from x 0 to x 240, and fill-after keeps
		// it there.
		Animation animation = new TranslateAnimation(tabOffset * activity.currentTab, tabOffset * position, 0, 0);
		activity.currentTab = position;
		animation.setFillAfter(true);
		animation.setDuration(200);
		activity.cursor.startAnimation(animation);
		
		// Runs after currentTab is updated, so the newly selected tab turns blue and all the
		// others black.
		for (TextView view : activity.tabTexts) {
			if (view == activity.tabTexts.get(activity.currentTab)) {
				view.setTextColor(activity.getResources().getColor(R.color.blue_text));
			} else {
				view.setTextColor(activity.getResources().getColor(R.color.black));
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		;
	}

}
