package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.CouponsAdapter;
import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean;
import com.melritix.ct_trip.my.utils.CouponManager;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pageable coupon list that has pull-down refresh, pull-up paging, retry and an intro
 * link. initViews runs from onActivityCreated, after onCreateView has inflated rootView. It builds
 * a CouponManager with CouponsHandler and requests page 1. Responses reach CouponsHandler, which
 * writes back into the fields left package-visible here: the list, adapter, page counters and
 * state views. currentPage and totalPages, set from each response, decide whether onFooterRefresh
 * fetches another page.
 */
public class UndoneCouponsFragment extends Fragment implements
		android.view.View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {
	TextView messageText;
	private ImageView refreshImage;
	private View rootView;
	public LinearLayout loadingLayout;
	private GifView loadingGif;
	PullToRefreshView refreshView;
	LinearLayout errorLayout;
	private TextView rightTitleText;
	private TextView introText;
	ListView couponListView;
	CouponsAdapter adapter;
	/**
	 * currentPage is set to 1 before each page-1 request, raised by pull-up, and then overwritten
	 * by CouponsHandler with the page number the server reports.
	 */
	int currentPage;
	int totalPages;
	/**
	 * Set true by loadFirstPage and false by onHeaderRefresh. CouponsHandler builds a new adapter
	 * when it is true and refills the existing list when it is false.
	 */
	boolean headerRefreshing;
	List<ResponseMyCouponsBean.MyCouponsBean> coupons;
	private View footerView;
	CouponManager couponsManager;
	private TextView footerIntroView;
	/**
	 * Created when the fragment is constructed, so it already exists when initViews passes it to
	 * CouponManager.
	 */
	private Handler handler = new CouponsHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_coupons_undone, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	
	/**
	 * init all views
	 */
	private void initViews() {
		messageText = (TextView) rootView.findViewById(R.id.textView1);
		refreshImage = (ImageView) rootView.findViewById(R.id.img_refresh);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
		introText = (TextView) rootView
				.findViewById(R.id.layout_introduce_coupons);
		couponListView = (ListView) rootView.findViewById(R.id.listView1);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView1);
		couponsManager = new CouponManager(getActivity(), handler);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.lin_loading);
		loadingGif = (GifView) rootView.findViewById(R.id.gif1);
		rightTitleText = (TextView) rootView
				.findViewById(R.id.tv_TitleBarRightText);
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_coupons_footer, null);
		footerIntroView = (TextView) footerView
				.findViewById(R.id.layout_introduce_coupons);
		// The footer's intro view shares the id layout_introduce_coupons with the header one, so
		// both are handled by the same onClick case.
		couponListView.addFooterView(footerView);
		couponListView.setFooterDividersEnabled(false);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		introText.setOnClickListener(this);
		footerIntroView.setOnClickListener(this);
		refreshImage.setOnClickListener(this);

		showLoadingGif();

		// Creates an empty list before the first request; CouponsHandler replaces it with the
		// response list on the first page-1 result.
		coupons = new ArrayList<ResponseMyCouponsBean.MyCouponsBean>();
		rightTitleText.setText("努力加载中，请稍等...");
		loadFirstPage();
	}

	private void showLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}

	/**
	 * load the first page
	 */
	private void loadFirstPage() {
		currentPage = 1;
        loadingLayout.setVisibility(View.VISIBLE);
        headerRefreshing = true;
		// The "4" and the trailing boolean are passed unchanged to CouponManager. Only the page
		// number changes between calls, and true is used for each page-1 request.
		couponsManager.fetchMemberCoupons(Constant.userId, "4", "1", true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.layout_introduce_coupons:
			Intent i = new Intent(getActivity(), WebViewActivity.class);
			i.putExtra("title", "优惠券说明");
			i.putExtra("content_flag", 3);
			startActivity(i);
			break;
		case R.id.img_refresh:
			// Makes the list and error views visible again after CouponsHandler hid them for an
			// error, then repeats the first-page load with its loading view.
			refreshView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
			loadFirstPage();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Fetches the next page only while pages remain. For example, with 3 total pages and
		// currentPage 1 it asks for "2". With currentPage 3 it shows "已到底部" and ends the pull-up
		// indicator.
		if (totalPages > currentPage) {
			currentPage++;
			couponsManager.fetchMemberCoupons(Constant.userId, "4", currentPage
					+ "", false);
		} else {
			((BaseActivity) getActivity()).tip("已到底部");
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Unlike loadFirstPage, this leaves the loading layout hidden and marks the load as a
		// pull-down, so CouponsHandler reuses the existing adapter.
		headerRefreshing=false;
		currentPage = 1;
		couponsManager.fetchMemberCoupons(Constant.userId, "4", "1", true);
	}

}
