/*
 * Inflates the refund explanation layout for the order detail screen; bindViews gets the view but
 * binds nothing.
 */
package com.melritix.ct_trip.tk.b.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritix.hybird.nj.R;

public class RefundExplainFragment extends Fragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view=inflater.inflate(R.layout.fragment_orderdetail_refundexplain, container, false);
		
		bindViews(view);
		return view;
	}
	private void bindViews(View view) {
		
	}
}
