/*
 * Serves a fixed list of fragments to a state-saving pager, one page per fragment in list order.
 */
package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class RefundPagerAdapter extends FragmentStatePagerAdapter {
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public RefundPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// A null or empty argument leaves the internal copy empty, so the pager shows no pages.
		if (fragments != null && !fragments.isEmpty())
		this.fragments.addAll(fragments);
	}
	
	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
}
