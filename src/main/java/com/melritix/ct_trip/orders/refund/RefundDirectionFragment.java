/*
 * A radio choice of where refunded money goes. getDirection returns 1 for the account button and 0
 * for anything else. directionGroup is set only in onCreateView, so the view must exist first.
 */
package com.melritix.ct_trip.orders.refund;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.melritix.hybird.nj.R;

/**
 * 退票去向：0 原路退回，1 退至账户余额
 */
public class RefundDirectionFragment extends Fragment {

	private RadioGroup directionGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_refund_direction, container, false);
		directionGroup = (RadioGroup) view.findViewById(R.id.rg_direction);
		return view;
	}

	public int getDirection() {
		// Only the account button is tested, so the other button or no selection both give 0.
		if (directionGroup.getCheckedRadioButtonId() == R.id.rb_direction_account) {
			return 1;
		}
		return 0;
	}
}
