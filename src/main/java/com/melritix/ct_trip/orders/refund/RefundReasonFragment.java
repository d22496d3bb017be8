/*
 * A single-choice list of refund reasons, read from a RefundReasonBean under 'detail' in the
 * arguments. The adapter records the pick on the items of that same bean. The host can therefore
 * read the choice through the public reasonBean.
 */
package com.melritix.ct_trip.orders.refund;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritix.ct_trip.orders.adapter.RefundReasonAdapter;
import com.melritix.ct_trip.orders.bean.RefundReasonBean;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.hybird.nj.R;

/**
 * 退票原因（单选）。选中结果记在reasonBean各项的checked上。
 */
public class RefundReasonFragment extends Fragment {

	public RefundReasonBean reasonBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 原因未加载时Activity不传参数
		if (getArguments() != null) {
			reasonBean = (RefundReasonBean) getArguments().getSerializable("detail");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_refund_reason, container, false);
		// reasonBean is null when created without arguments; the list then has no adapter and
		// stays empty.
		if (reasonBean != null) {
			ListViewInScroll reasonList = (ListViewInScroll) view.findViewById(R.id.lv_reason);
			// The adapter gets the bean's own detail list, so its checks land in reasonBean.
			reasonList.setAdapter(new RefundReasonAdapter(getActivity(), reasonBean.getDetail()));
		}
		return view;
	}
}
