/*
 * Shows a list of coupons that arrive through the fragment arguments. onCreateView reads the
 * "couponlist" argument, inflates the layout and finds the error views. onActivityCreated then
 * builds the list in initViews, so rootView and coupons must already be set when initViews runs. A
 * non-empty list gets a CouponListAdapter in mode 2 plus refresh and footer click listeners; an
 * empty list shows the error layout instead. On both paths, tapping the footer text opens the same
 * coupon explanation page in WebViewActivity.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.my.adapter.CouponListAdapter;
import com.melritix.ct_trip.tk.bean.fillin.CouponListBean.Detail;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;

public class CouponsReadonlyFragment extends BaseFragment implements
		OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {

	private View rootView;
	private ArrayList<Detail.Data> coupons;
	private ListView listView;
	private PullToRefreshView refreshView;
	private CouponListAdapter couponAdapter;
	private View footerView;
	private TextView introduceText;
	private LinearLayout errorLayout;
	private TextView errorText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("fcreateview");
		// The argument must be present and must hold a list, because initViews calls size() on it
		// without a null check.
		coupons = getArguments().getParcelableArrayList("couponlist");
		rootView = inflater.inflate(R.layout.fragment_my_coupons_select_usage,
				container, false);
		errorLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_error_display);
		errorText = (TextView) rootView.findViewById(R.id.error_text);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listView1);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pullToRefreshView1);

		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_coupons_footer, null);

		introduceText = (TextView) footerView
				.findViewById(R.id.layout_introduce_coupons);
		// The footer is added on both paths, before any adapter is set, so it sits after the last
		// coupon row.
		listView.addFooterView(footerView);
		listView.setFooterDividersEnabled(false);
		// With an empty list no adapter is set and the refresh listeners are never registered, so
		// only the error views show.
		if (coupons.size() > 0) {
			setListeners();
			couponAdapter = new CouponListAdapter(coupons, getActivity(), 2);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(couponAdapter);
		} else {
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText("暂无可使用优惠券");
			// These lookups go through getView(), which returns rootView once onCreateView has
			// run.
			LinearLayout layoutError = (LinearLayout) getView().findViewById(
					R.id.layout_error);
			layoutError.setVisibility(View.VISIBLE);

			TextView textIntro = (TextView) getView().findViewById(
					R.id.layout_introduce_coupons);
			// On the empty path the tap goes to a separate listener instead of this fragment's
			// onClick, with the same effect.
			textIntro.setOnClickListener(new ReadonlyIntroClickListener(this));
		}
	}

	private void setListeners() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		introduceText.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens WebViewActivity with the same title and content_flag extras that
		// ReadonlyIntroClickListener uses on the empty-list path.
		case R.id.layout_introduce_coupons:
			Intent runActivity = new Intent(getActivity(),
					WebViewActivity.class);
			runActivity.putExtra("title", "优惠券说明");
			runActivity.putExtra("content_flag", 3);
			startActivity(runActivity);
			break;
		}
	}

	/**
	 * Nothing is loaded here; the footer pull completes at once so the indicator closes.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
	}

	/**
	 * Same as the footer: the header pull is closed straight away without reloading anything.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.onHeaderRefreshComplete();
	}

}
