/*
 * Serves two prebuilt fragments to a pager through FragmentStatePagerAdapter: position 0 returns
 * the first fragment and position 1 the second. Any other position yields null, which the fixed
 * count of two keeps the pager from requesting.
 */
package com.melritix.ct_trip.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melritix.ct_trip.BaseFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
	BaseFragment firstFragment, secondFragment;

	public TabPagerAdapter(FragmentManager fm, BaseFragment firstFragment,
			BaseFragment secondFragment) {
		super(fm);
		this.firstFragment = firstFragment;
		this.secondFragment = secondFragment;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return firstFragment;
		} else if (1 == position) {
			return secondFragment;
		}
		return null;
	}

	/**
	 * Must stay in step with the positions handled in getItem(int).
	 */
	@Override
	public int getCount() {
		// 页面数量
		return 2;
	}

}
