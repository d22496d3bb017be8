/*
 * Each instance is bound to one tab index. A click moves the pager to that page and sets the title
 * colours directly, the same colouring the page-change listener applies.
 */
package com.melritix.ct_trip.home;

import android.view.View;

import com.melritix.hybird.nj.R;

public class BusTicketTabClickListener implements View.OnClickListener {

	final BusTicketActivity activity;
	private int tabIndex = 0;

	public BusTicketTabClickListener(BusTicketActivity activity, int index) {
		this.activity = activity;
		this.tabIndex = index;
	}

	// tab点击事件
	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
		// Index 0 highlights the first title, and any other index highlights the second.
		if (tabIndex == 0) {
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
}
