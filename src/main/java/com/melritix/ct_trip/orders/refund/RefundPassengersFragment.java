/*
 * Lists the order's passengers for refund selection. onCreate casts the host to
 * RefundPassengersListener and reads OrderDetailBean.Detail from the 'orderdetail' argument.
 * onCreateView gives that ticket list to PassengerRefundAdapter, with the Activity as context. The
 * choices stay on those rows, which the host reads through the public orderDetail.
 */
package com.melritix.ct_trip.orders.refund;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritix.ct_trip.orders.adapter.PassengerRefundAdapter;
import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.hybird.nj.R;

/**
 * 退票乘车信息：列出订单的乘车人，勾选需退的车票。勾选结果记在orderDetail的各行上。
 * 宿主Activity须实现RefundPassengersListener，并实现PassengerRefundAdapter所需的RefundFeeListener。
 */
public class RefundPassengersFragment extends Fragment implements View.OnClickListener {

	/**
	 * This is the same object the adapter rows come from, so checks made in the list show up here.
	 */
	public OrderDetailBean.Detail orderDetail;

	private RefundPassengersListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener = (RefundPassengersListener) getActivity();
		orderDetail = (OrderDetailBean.Detail) getArguments().getSerializable("orderdetail");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_refund_passengers, container, false);
		ListViewInScroll passengersList = (ListViewInScroll) view.findViewById(R.id.lv_passengers);
		passengersList.setAdapter(new PassengerRefundAdapter(orderDetail.getOrderDetailList(), getActivity()));
		TextView noticeView = (TextView) view.findViewById(R.id.tv_refund_notice);
		// Only the notice text is wired to onClick.
		noticeView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, e.g. again after returning from another screen, not just the first
		// time.
		listener.onPageShown();
	}

	@Override
	public void onClick(View v) {
		listener.onNoticeClicked();
	}
}
