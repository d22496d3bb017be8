/*
 * Shows a loading view with the text from the 'msg' argument. Arguments must be set before the
 * view is built, and a missing key leaves the text empty.
 */
package com.melritix.ct_trip.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

/**
 * 加载中界面，显示参数"msg"的提示文字
 */
public class LoadingFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_loading, container, false);
		((TextView) v.findViewById(R.id.tv_loading)).setText(getArguments().getString("msg"));
		return v;
	}
}
