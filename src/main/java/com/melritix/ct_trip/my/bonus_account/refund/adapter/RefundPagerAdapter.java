package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.v;

import java.util.ArrayList;

public class RefundPagerAdapter extends v {
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public RefundPagerAdapter(n fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The list is copied, so the page set is fixed at construction; a null or empty list gives
		// zero pages.
		if (fragments != null && !fragments.isEmpty())
		this.fragments.addAll(fragments);
	}
	
	@Override
	public Fragment a(int i) {
		// An index outside the page count throws.
		return fragments.get(i);
	}
	
	@Override
	public int b() {
		return fragments.size();
	}
	
}
