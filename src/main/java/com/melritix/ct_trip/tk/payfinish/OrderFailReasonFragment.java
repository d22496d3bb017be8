/*
 * Shows the fail-reason layout as a fragment: onCreateView inflates it without attaching it to the
 * container, passes the root to initViews and returns it, with no arguments or state read.
 */
package com.melritix.ct_trip.tk.payfinish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritix.hybird.nj.R;

public class OrderFailReasonFragment extends Fragment {
	
	
	
	private void initViews(View v){
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_orderfinish_failreason, container,false);
		initViews(v);
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	
}
