/*
 * Fragment listing the member's coupons fetched with argument "2", with pull-to-refresh paging.
 * onActivityCreated binds the views and a CouponManager tied to UndoneCouponsHandler, then starts
 * the page-1 fetch. The handler fills coupons, adapter, pageNo and totalPages back into these
 * package-private fields. A header pull refetches page 1 into the current list, and a footer pull
 * fetches the next page while totalPages exceeds pageNo.
 */
package com.melritix.ct_trip.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.ant.liao.GifImageType;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.CouponsAdapter;
import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean.MyCouponsBean;
import com.melritix.ct_trip.my.utils.CouponManager;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 未使用优惠券列表
 */
public class UndoneCouponsFragment2 extends Fragment implements OnClickListener, OnFooterRefreshListener,OnHeaderRefreshListener{
	 
	/**
	 * Built at field initialisation, before the fragment is attached. UndoneCouponsHandler looks
	 * up the activity through the fragment each time a message arrives.
	 */
	private Handler handler = new UndoneCouponsHandler(this, (BaseActivity) getActivity());
	public LinearLayout loadingLayout;
	TextView emptyText;
	private TextView rightTitleText,footerIntroduceText;
	private GifView loadingGif;
	private View rootView,footerView;
	private ImageView refreshImage;
	LinearLayout errorLayout;
	private TextView introduceButton;
	PullToRefreshView refreshView;
	
	CouponManager couponManager;
	CouponsAdapter adapter;
	ListView listView;
	List<MyCouponsBean> coupons;
	/**
	 * When true, the next page-1 reply builds a new adapter over the returned list. When false,
	 * the reply is copied into the existing list and adapter.
	 */
	boolean replaceOnLoad;
	/**
	 * pageNo is the last page loaded and totalPages the page count the server reports. The handler
	 * overwrites both from each response.
	 */
	int pageNo, totalPages;
	
	/**
	 * Runs from onActivityCreated, after the root view exists; every lookup here needs rootView set by
	 * onCreateView first.
	 */
	private void initViews() {
		emptyText=(TextView) rootView.findViewById(R.id.textView1);
		refreshImage=(ImageView) rootView.findViewById(R.id.img_refresh);
		errorLayout=(LinearLayout) rootView.findViewById(R.id.layout_error);
		introduceButton=(TextView) rootView.findViewById(R.id.layout_introduce_coupons);
		listView=(ListView) rootView.findViewById(R.id.listView1);
		refreshView=(PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView1);
		couponManager=new CouponManager(getActivity(), handler);
		loadingLayout=(LinearLayout) rootView.findViewById(R.id.lin_loading);
		loadingGif=(GifView) rootView.findViewById(R.id.gif1);
		rightTitleText=(TextView) rootView.findViewById(R.id.tv_TitleBarRightText);
		footerView=LayoutInflater.from(getActivity()).inflate(R.layout.view_coupons_footer, null);
		footerIntroduceText=(TextView) footerView.findViewById(R.id.layout_introduce_coupons);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		footerIntroduceText.setOnClickListener(this);
		introduceButton.setOnClickListener(this);
		listView.addFooterView(footerView);
		listView.setFooterDividersEnabled(false);
		refreshImage.setOnClickListener(this);
		initLoadingGif();
		rightTitleText.setText("努力加载中，请稍等...");
		// Reuses the existing list object if there is one, emptying it before the first page
		// arrives.
		if(coupons==null){
			coupons=new ArrayList<MyCouponsBean>();
		}else{
	       coupons.clear();	
		}
		loadFirstPage();
	}

	private void initLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}
	
   /**
    * Resets paging to page 1, shows the loading layout and sets replaceOnLoad so the reply gets a
    * fresh adapter.
    */
   private void loadFirstPage(){
	   pageNo=1;
	   loadingLayout.setVisibility(View.VISIBLE);
	   replaceOnLoad=true;
	   couponManager.fetchMemberCoupons(Constant.userId,"2", "1", true);
   }
 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_my_coupons_undone, container,false);
		Log.d("zhangsan", "undone_onCreateView");
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d("zhangsan", "undone_onAttach");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("zhangsan", "undone_onCreate");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		Log.d("zhangsan", "undone_onActivityCreated");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("zhangsan", "undone_onStart");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d("zhangsan", "undone_onResume");
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		Log.d("zhangsan", "done_onPauses");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d("zhangsan", "undone_onDestroyView");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Makes the refresh view visible again, since the handler's failure cases hide it, then
		// reloads from page 1.
		case R.id.img_refresh:
			refreshView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
			loadFirstPage();
			break;
		// Handles both the in-layout introduce button and the list footer's copy, because both use
		// this id.
		case R.id.layout_introduce_coupons:
			Intent introduceIntent=new Intent(getActivity(), WebViewActivity.class);
			introduceIntent.putExtra("title", "优惠券说明");
			introduceIntent.putExtra("content_flag", 3);
			startActivity(introduceIntent);
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: with totalPages 3 and pageNo 2 this requests page 3. At pageNo 3 it shows a
		// bottom-reached tip and ends the footer animation here, because no reply will end it.
		if(totalPages>pageNo){
			pageNo++;
			couponManager.fetchMemberCoupons(Constant.userId, "2", pageNo+"", false);
		}else{
			((BaseActivity)getActivity()).tip("已到底部");
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The loading layout stays hidden here. replaceOnLoad false makes the handler copy the
		// result into the list that the first-load adapter already holds.
		replaceOnLoad=false;
		pageNo=1;
		couponManager.fetchMemberCoupons(Constant.userId, "2", "1", true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("zhangsan", "undone_onDestroy");
	}

}
