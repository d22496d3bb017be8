/*
 * Shows one time range of account payment history in a pull-to-refresh list, paging data in
 * through PaymentDetailLoadTask. loadData starts a task, and when it finishes the task writes back
 * into this fragment's pageNumber, details, dataMaps, loading and firstLoad fields, so these
 * fields are state shared by both. Header pulls and the retry hint restart at page 1, while footer
 * pulls ask for the next page. The inflated view is built once and reused each time the view is
 * re-created.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.adapter.PaymentDetailAdapter;
import com.melritix.ct_trip.my.bonus_account.refund.bean.PaymentDetailBean;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PaymentDetailListFragment extends Fragment implements OnFooterRefreshListener, OnHeaderRefreshListener {
	SimpleAdapter adapter;
	/**
	 * Next page to request. The load task reads it when building the request and increments it
	 * after each successful page; a header refresh or a retry resets it to 1.
	 */
	AtomicInteger pageNumber = new AtomicInteger(1);
	RefreshMode refreshMode = RefreshMode.HEADER;
	/**
	 * Stops requests from overlapping. It is set here before a task starts and cleared only at the
	 * end of the task's result handling, so a pull made during a load is ignored.
	 */
	AtomicBoolean loading = new AtomicBoolean(false);
	List<HashMap<String, Object>> dataMaps = new ArrayList<HashMap<String, Object>>();
	ListView listView;
	PullToRefreshView refreshView;
	ArrayList<PaymentDetailBean> details = new ArrayList<PaymentDetailBean>();
	private View rootView;
	/**
	 * Stays true until the first load has finished, whatever its outcome. While it is true,
	 * onResume starts a load and a failed load shows no toast.
	 */
	AtomicBoolean firstLoad = new AtomicBoolean(true);
	public static final String TAG = PaymentDetailListFragment.class
			.getSimpleName();
	private TextView noDataHintView;
	TimeRange timeRange;

	public PaymentDetailListFragment() {
	}

	/**
	 * Also stores the range in the arguments, so onCreateView can restore it after the system
	 * re-creates the fragment through the no-argument constructor.
	 */
	public PaymentDetailListFragment(TimeRange range) {
		timeRange = range;
		Bundle args = new Bundle();
		args.putSerializable("timeRange", range);
		setArguments(args);
	}

	void showList(boolean show) {
		if (show) {

			refreshView.setVisibility(View.VISIBLE);
			noDataHintView.setVisibility(View.INVISIBLE);
		} else {
			refreshView.setVisibility(View.INVISIBLE);
			noDataHintView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns at once if a load is already running. Otherwise it shows the loading dialog of the
	 * host, which must be a BaseActivity, and runs a task for the page in pageNumber, using the
	 * refreshMode the caller set.
	 */
	public synchronized void loadData() {
		if (loading.get()) {
			return;
		}
		loading.set(true);
		((BaseActivity) getActivity()).showLoadingDialog(false);
		PaymentDetailLoadTask detailLoadTask = new PaymentDetailLoadTask(this);
		detailLoadTask.execute(new String[] { "" });

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reread from the arguments each time so the range survives re-creation; the range
		// constructor is what sets these arguments.
		timeRange = (TimeRange) getArguments().getSerializable("timeRange");
		// The view is inflated and wired once and then reused. onDestroyView detaches it from its
		// old parent so it can be returned again here.
		if (rootView == null) {

			rootView = inflater.inflate(
					R.layout.fragment_my_account_payment_detail_list,
					container, false);
			listView = (ListView) rootView
					.findViewById(R.id.paymentDetailLV);
			adapter = new PaymentDetailAdapter(getActivity(), dataMaps,
					R.layout.listitem_payment_detail, new String[] {
							"paymentDetailTypeTV", "paymentDetailHintBelowTV",
							"paymentDetailTimeTV", "paymentDetailMoneyTV" },
					new int[] { R.id.paymentDetailTypeTV, R.id.paymentDetailHintBelowTV,
							R.id.paymentDetailTimeTV, R.id.paymentDetailMoneyTV });
			listView.setAdapter(adapter);
			noDataHintView = (TextView) rootView.findViewById(R.id.noDataHintTV);
			listView.setEmptyView(noDataHintView);
			refreshView = (PullToRefreshView) rootView
					.findViewById(R.id.paymentDetailPR);
			refreshView.setOnHeaderRefreshListener(this);
			refreshView.setOnFooterRefreshListener(this);
			// The hint serves both as the list's empty view and as a retry button.
			noDataHintView.setOnClickListener(new RetryClickListener(this ));
		}
		// With no rows yet, for example before the first page arrives, the hint is shown instead
		// of the list.
		showList(!details.isEmpty());
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume loads by itself; later resumes keep the rows already shown.
		if (firstLoad.get()) {
			loadData();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the kept view lets the next onCreateView hand it to a new container. A view
		// that still has a parent cannot be added to another.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Leaves pageNumber as it is, so the page after the last successful one is fetched and
		// appended.
		refreshMode = RefreshMode.FOOTER;
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshMode = RefreshMode.HEADER;
		// Going back to page 1 makes the task's result handling clear the old rows before adding
		// the new ones.
		pageNumber.set(1);
		loadData();

	}
}
