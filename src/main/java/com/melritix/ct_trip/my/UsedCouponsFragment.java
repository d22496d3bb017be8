/*
 * Fragment showing the member's coupons fetched with argument "3", reusing the layout of
 * UndoneCouponsFragment2, with pull-to-refresh paging. onActivityCreated binds the views and a
 * CouponManager tied to UsedCouponsHandler, then starts the page-1 fetch. The handler writes
 * coupons, adapter, pageNo and totalPages back into these package-private fields. Header pulls
 * reload page 1 into the current list, and footer pulls fetch the next page while totalPages
 * exceeds pageNo.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

public class UsedCouponsFragment extends Fragment implements OnClickListener, OnFooterRefreshListener,OnHeaderRefreshListener{
	/**
	 * Field-initialised with only the fragment, so constructing it needs nothing from the
	 * activity.
	 */
	private Handler handler = new UsedCouponsHandler(this);
	public LinearLayout loadingLayout;
	TextView emptyText;
	private TextView rightTitleText,footerIntroduceText;
	private GifView loadingGif;
	private View rootView,footerView;
	private ImageView  refreshImage;
	LinearLayout errorLayout;
	private TextView introduceButton;
	PullToRefreshView refreshView;
	CouponManager couponManager;
	CouponsAdapter adapter;
	ListView listView;
	List<MyCouponsBean> coupons;
	/**
	 * Decides whether the page-1 reply builds a new adapter or refreshes the existing one.
	 */
	boolean replaceOnLoad;
	int pageNo, totalPages;
	
	/**
	 * Must run after onCreateView has set rootView; called from onActivityCreated.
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
		introduceButton.setOnClickListener(this);
		footerIntroduceText.setOnClickListener(this);
		listView.addFooterView(footerView);
		listView.setFooterDividersEnabled(false);
		refreshImage.setOnClickListener(this);
		initLoadingGif();
		// A new empty list each time the views are built. On first load the handler replaces it
		// with the response's own list.
		coupons=new ArrayList<MyCouponsBean>();
		rightTitleText.setText("努力加载中，请稍等...");
        loadFirstPage();
	}
	private void initLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}
	
   private void loadFirstPage(){
	   pageNo=1;
	   loadingLayout.setVisibility(View.VISIBLE);
	   // Set before the request so that the reply, handled later on the main thread, sees it.
	   replaceOnLoad=true;
	   couponManager.fetchMemberCoupons(Constant.userId,"3", "1", true);
   }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_my_coupons_undone, container,false);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_refresh:
			refreshView.setVisibility(View.VISIBLE);
			// Makes the refresh view visible again, since the handler's failure cases hide it,
			// then repeats the page-1 load.
			errorLayout.setVisibility(View.VISIBLE);
			loadFirstPage();
			break;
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
		// With pageNo 1 and totalPages 1, no request is sent. The bottom tip is shown and the
		// footer animation is ended here, because no reply will end it.
		if(totalPages>pageNo){
			pageNo++;
			couponManager.fetchMemberCoupons(Constant.userId, "3", pageNo+"", false);
		}else{
			((BaseActivity)getActivity()).tip("已到底部");
			refreshView.onFooterRefreshComplete();
		}
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reloads page 1 without the loading layout. replaceOnLoad false makes the handler copy
		// the result into the existing list, so the adapter built on first load must already
		// exist.
		replaceOnLoad=false;
		pageNo=1;
		couponManager.fetchMemberCoupons(Constant.userId, "3", "1", true);
	}
}
