package com.melritix.ct_trip.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.v;

import com.melritix.ct_trip.BaseFragment;

/**
 * Pager with exactly two fixed fragments supplied by the caller.
 */
public class TabPagerAdapter extends v {
	BaseFragment firstFragment, secondFragment;

	public TabPagerAdapter(n fm, BaseFragment firstFragment,
			BaseFragment secondFragment) {
		super(fm);
		this.firstFragment = firstFragment;
		this.secondFragment = secondFragment;
	}

	@Override
	public Fragment a(int position) {
		// Only positions 0 and 1 are valid; any other returns null.
		if (position == 0) {
			return firstFragment;
		} else if (1 == position) {
			return secondFragment;
		}
		return null;
	}

	/**
	 * Must stay in step with the positions handled in a(int).
	 */
	@Override
	public int b() {
		// 页面数量
		return 2;
	}

}
