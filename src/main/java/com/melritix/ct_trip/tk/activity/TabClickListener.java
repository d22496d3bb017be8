/*
 * Switches the bank payment pager to this tab's page when the tab is clicked. Each tab gets its
 * own listener holding the index given at construction.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

public class TabClickListener implements android.view.View.OnClickListener {

	private int tabIndex;
	final BankOnlineMainActivity activity;
	public TabClickListener(BankOnlineMainActivity activity,int index){
		this.activity = activity;
		tabIndex = 0;
		this.tabIndex = index;
	}
	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(tabIndex);
	}

}
