/*
 * Fills its area with the error text from the 'msg' argument. A tap anywhere calls errorViewClick
 * on the host Activity, which must implement ViewCallback. Arguments must be set before the view
 * is created, because getArguments() is otherwise null.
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
 * 加载错误界面，显示参数"msg"的错误信息，点击后回调所在activity的ViewCallback.errorViewClick()
 */
public class LoadingErrorFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_loading_error, container, false);
		((TextView) v.findViewById(R.id.tv_error)).setText(getArguments().getString("msg"));
		// The whole root view takes the tap, not just the text.
		v.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		((ViewCallback) getActivity()).errorViewClick();
	}
}
