/*
 * Slides the tab cursor under the selected page of the bus ticket pager and colours the two tab
 * titles, reading and updating cursor state kept on the activity.
 */
package com.melritix.ct_trip.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.TranslateAnimation;

import com.melritix.hybird.nj.R;

public class BusTicketPageChangeListener implements OnPageChangeListener {

	final BusTicketActivity activity;
	private int cursorWidth;

	public BusTicketPageChangeListener(BusTicketActivity activity) {
		this.activity = activity;
		// One tab step is the cursor width plus the offset on both sides. For example, offset 20
		// and width 100 give 140, so page 1 sits at x 140.
		cursorWidth = activity.cursorOffset * 2 + activity.cursorWidth;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// 页面选中时移动光标并切换tab颜色
	@Override
	public void onPageSelected(int index) {
		TranslateAnimation animation = new TranslateAnimation(
				activity.cursorStart * cursorWidth, cursorWidth * index, 0, 0);
		activity.cursorStart = index;

		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(200);
		activity.cursor.startAnimation(animation);

		// needAnimation is flipped on every page selection.
		if (activity.needAnimation) {
			activity.needAnimation = false;
		} else {
			activity.needAnimation = true;
		}

		if (activity.cursorStart == 0) {
			activity.guideTab1.setTextColor(activity.getResources().getColor(
					R.color.blue_text));
			activity.guideTab2.setTextColor(activity.getResources().getColor(
					R.color.text_tab));
		} else {
			activity.guideTab1.setTextColor(activity.getResources().getColor(
					R.color.text_tab));
			activity.guideTab2.setTextColor(activity.getResources().getColor(
					R.color.blue_text));
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
