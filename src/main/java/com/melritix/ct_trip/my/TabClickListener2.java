/*
 * Tab click handler that moves MycouponsSelectActivity's view pager to the page index fixed at
 * construction.
 */
package com.melritix.ct_trip.my;

import android.view.View;
import android.view.View.OnClickListener;

public class TabClickListener2 implements OnClickListener {
	/**
	 * The page this tab selects; it is set once in the constructor and never changes.
	 */
	private int index = 0;
	
	final MycouponsSelectActivity activity;
	
	public TabClickListener2(final MycouponsSelectActivity activity, int no) {
		super();
		this.activity = activity;
		index = no;
	}

	@Override
	public void onClick(View arg0) {
		activity.viewPager.setCurrentItem(index);
	}

}
