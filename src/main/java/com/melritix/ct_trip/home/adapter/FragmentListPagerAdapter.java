/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter: position indexes
 * straight into the list, and the page count is its size.
 */
package com.melritix.ct_trip.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Held by reference, so it must not be null, and positions outside it throw.
	 */
	ArrayList<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
