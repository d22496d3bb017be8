/*
 * Implemented by the host Activity; the tag lets one method tell apart several fragments.
 */
package com.melritix.ct_trip.common.fragment;

import android.view.View;

/**
 * fragment中按钮点击的回调，tag为该fragment的tag
 */
public interface FragmentActionListener {
	void onFragmentAction(View view, String tag);
}
