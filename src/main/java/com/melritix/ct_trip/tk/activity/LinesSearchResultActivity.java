/*
 * Shows the line search results between two cities for one date and routes taps on them. onCreate
 * reads the cities and date from the intent, then hosts a LineSearchResultFragment built from
 * them. Buy actions remember the tapped row and item and ask OrderFillinUtil for its schedule.
 * Detail actions open TripsDetailActivity, and booking actions go back to the fragment. Back and
 * finishView both return to HomeActivity.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.common.fragment.ViewCallback;
import com.melritix.ct_trip.tk.adapter.LineItemListener;
import com.melritix.ct_trip.tk.adapter.PlanListener;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.tk.lineresult.LineSearchResultFragment;
import com.melritix.ct_trip.tk.utils.LineDataManager;
import com.melritix.ct_trip.tk.utils.OrderFillinUtil;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 班次查询结果页面
 */
public class LinesSearchResultActivity extends BaseActivity implements ViewCallback,LineItemListener,PlanListener{
	CityBean startCity;
	String drvTime;
	CityBean endCity;
	/**
	 * 线路查询fragment
	 */
	LineSearchResultFragment linesSearchContentFragment;	
	private Handler handler = new LinesSearchResultHandler(this);
	LoadingFragment loadingFragment;
	public static final int SubscribeDialog = 501;
	public static final int SubscribeSuccessDialog = 502;
	public static final int Filter = 503;	
	/**
	 * Row of the last buy tap; it stays -1 until one happens.
	 */
	public int lastClickPosition = -1;
	/**
	 * Created in init with this activity and the handler; every buy path goes through its
	 * doGetFilterOneSch.
	 */
	OrderFillinUtil orderFillinUtil;
	float newPrice = -0x1;
	FilterOneSchBean filterOneSchBean;
	/**
	 * Item of the most recent buy or schedule request, overwritten on each call.
	 */
	LineItemBean lineItemBean;
	LineDataManager lineUtil;
	/**
	 * 初始化参数数据
	 */
	private void init() {
		// Missing startcity or endcity extras leave nulls that initView dereferences for the
		// title, so the caller must pass both.
		startCity = (CityBean) getIntent().getSerializableExtra("startcity");
		endCity = (CityBean) getIntent().getSerializableExtra("endcity");
		drvTime = getIntent().getStringExtra("drvdate");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		orderFillinUtil = new OrderFillinUtil(this, handler);
	}	
	
	/**
	 * 初始化ActivityView
	 */
	private void initView() {
		 initTitleBarBack();
		// The title is the start name, then 到, then the end name, with each name passed to
		// cutStringByLength with limit 20.
		setTitleBarText(new StringBuilder(String.valueOf(StringUtil.cutStringByLength(startCity.getCityName(),20))).append("到").append(StringUtil.cutStringByLength(endCity.getCityName(),20)).toString());
		linesSearchContentFragment = new LineSearchResultFragment();		
		android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		
		bundle.putString("date", drvTime);
		bundle.putSerializable("startcity", startCity);
		bundle.putSerializable("endcity", endCity);
		// presale is forwarded as is and may be null.
		bundle.putSerializable("presale", getIntent().getSerializableExtra("presale"));
		linesSearchContentFragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.fragment_content, linesSearchContentFragment,"content");
		fragmentTransaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// A failed commit is logged and swallowed, which leaves the content area without the
		// results fragment.
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.i("cp_trip", "-LinesSearchContentFragment- fragment load exception");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linessearchresult);
		// init must come first, because initView reads the cities and date that it sets.
		init();
		initView();
	}
	
	
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back does not pop to the previous screen: it opens HomeActivity with viewTag 0,
			// finishes this activity and consumes the key.
			if(keyCode == KeyEvent.KEYCODE_BACK){				
				Intent intent = new Intent(LinesSearchResultActivity.this, HomeActivity.class);
				intent.putExtra("viewTag", 0);
				startActivity(intent);
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}

	 @Override
	public void errorViewClick() {
		 // Retrying from the error view reloads lines in the existing fragment.
		 linesSearchContentFragment.refreshLines();
	}
	 
	 @Override
	public void finishView() {
		 Intent intent = new Intent(LinesSearchResultActivity.this, HomeActivity.class);
		intent.putExtra("viewTag", 0);
		startActivity(intent);
		finish();
	}
	 
	/**
	 * Returns a new empty list; the bean created here is not added to it.
	 */
	public List<LineItemBean> getData(){
		 List<LineItemBean> data = new ArrayList<LineItemBean>();
		 LineItemBean bean = new LineItemBean();
		 return data;
	 }
	 

	/**
	 * Does the same as listItemClick_buy: shows the loading dialog, records the row and item, then
	 * requests the schedule for the item from the start city.
	 */
	public void payButtonClick(int lastPosition,LineItemBean item) {
		showLoadingDialog(true);
		lastClickPosition = lastPosition;
		lineItemBean = item;
		orderFillinUtil.doGetFilterOneSch(lineItemBean, startCity);		
	}


	/**
	 * Requests the schedule without the loading dialog and without changing lastClickPosition.
	 */
	public void getFilterOneSch(LineItemBean lineData) {
		lineItemBean = lineData;
		orderFillinUtil.doGetFilterOneSch(lineItemBean, startCity);
	}


	/**
	 * Plan entries and line items both travel under "lineitem" but with different types, so the
	 * detail screen can receive either.
	 */
	@Override
	public void listItemClick(int position, LineTotalTimeTableBean.Detail.PlanList entity) {
		Intent intent = new Intent(this, TripsDetailActivity.class);
		intent.putExtra("lineitem", entity);
		intent.putExtra("startcity", startCity);
		intent.putExtra("endcity", endCity);
		startActivity(intent);
	}


	@Override
	public void listItemClick_buy(int position ,LineItemBean entity) {
		showLoadingDialog(true);
		lastClickPosition = position;
		lineItemBean = entity;
		orderFillinUtil.doGetFilterOneSch(lineItemBean, startCity);
	}


	@Override
	public void listItemClick_ticket(int position ,LineItemBean entity) {
		Intent intent = new Intent(this, TripsDetailActivity.class);
		intent.putExtra("lineitem", entity);
		intent.putExtra("startcity", startCity);
		intent.putExtra("endcity", endCity);
		startActivity(intent);
	}


	@Override
	public void payButtonClick_special(int i, LineItemBean item) {
		// The special pay button books with the flag true, while tkPriceClick books the same way
		// with false.
		linesSearchContentFragment.bookLine(i, item, startCity,true);
	}


	@Override
	public void tkPriceClick(int i, LineItemBean item) {
		linesSearchContentFragment.bookLine(i, item, startCity,false);
	}
	
}
