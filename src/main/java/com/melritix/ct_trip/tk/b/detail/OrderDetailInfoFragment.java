/*
 * Inflates the order detail info layout without attaching it to the container. initViews receives
 * the view but binds nothing, so the layout shows as inflated.
 */
package com.melritix.ct_trip.tk.b.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritix.hybird.nj.R;

public class OrderDetailInfoFragment extends Fragment {
	
	private void initViews(View view){
	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_orderdetail_info, container,false);
		initViews(view);
		return view;
	}
	
	
}
