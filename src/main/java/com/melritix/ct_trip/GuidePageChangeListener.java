/*
 * Keeps GuideActivity's dot indicator and start button in step with the page the pager has
 * selected.
 */
package com.melritix.ct_trip;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面滑动过程监听器(指导页面)
 * 
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void onPageSelected(int position) {
		// Exactly the dot whose index equals the position is selected and all others are cleared,
		// so one dot per page is needed.
		for (int i = 0; i < guideActivity.dots.getChildCount(); i++) {
			if (i == position) {
				guideActivity.dots.getChildAt(i).setSelected(true);
			} else {
				guideActivity.dots.getChildAt(i).setSelected(false);
			}
		}
		// The start button is visible only on the last page: with four dots it appears at position
		// 3 and is hidden at positions 0 to 2.
		if (position == guideActivity.dots.getChildCount() - 1) {
			guideActivity.startButton.setVisibility(View.VISIBLE);
		} else {
			guideActivity.startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
