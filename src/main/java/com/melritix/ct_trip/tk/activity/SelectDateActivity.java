/*
 * Shows a two-month calendar for picking a travel date. onCreate reads the current date from the
 * intent, checks the network, shows a loading fragment, and asks PreSaleUtil for pre-sale data for
 * the "startcity" extra. Replies come through SelectDateHandler, and showCalendars places the
 * current and next month side by side. A selected date is returned to the caller with result code
 * 202.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.tk.selectdate.CalendarMonthFragment;
import com.melritix.ct_trip.tk.selectdate.DateSelectListener;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.tk.utils.PreSaleUtil;
import com.melritix.ct_trip.utils.NetWorkUtils;
import com.melritix.hybird.nj.R;

public class SelectDateActivity extends BaseActivity implements DateSelectListener {
	String startDate;
	String endDate;
	private String currentDate;
	
	PreSaleBean preSaleBean;
	
	private FrameLayout rightDateLayout;
	private FrameLayout leftDateLayout;
	private LinearLayout loadingLayout;
	
	private LoadingFragment loadingFragment;
	private CalendarMonthFragment currentMonthFragment;
	private CalendarMonthFragment nextMonthFragment;
	
	PreSaleUtil preSaleUtil;
	
	
	/**
	 * Without a network it shows the error view with a retry listener and sends no request.
	 * Otherwise the "startcity" extra is passed as is, so a missing extra is passed as null.
	 */
	final void loadPreSale() {
		if(!NetWorkUtils.checkEnable(this)) {
			this.setErrorDisplay(View.VISIBLE);
			this.setErrorDisplayClickListener(new ErrorImageClickListener(this));
			return;
		}
		else {
			String startCityStationMapId = this.getIntent().getStringExtra("startcity");
			this.showLoading("正在加载中，请稍等…");
			preSaleUtil.loadPreSale(startCityStationMapId);
		}
	}
	
	private Handler handler = new SelectDateHandler(this);
	
	private void initViews() {
		this.setTitleBarText("选择日期");
		this.initTitleBarBack();
		loadingLayout = (LinearLayout) this.findViewById(R.id.layout_loading);
		leftDateLayout = (FrameLayout)this.findViewById(R.id.layout_date1);
		this.rightDateLayout = (FrameLayout)this.findViewById(R.id.layout_date2);
	}
	
	/**
	 * The string parameter is not used; the loading message is always the fixed text below.
	 */
	private void showLoading(String string) {
		loadingFragment = new LoadingFragment();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		Bundle args = new Bundle();
		args.putString("msg", "努力加载中，请稍等...");
		loadingFragment.setArguments(args);
		ft.replace(R.id.layout_loading, loadingFragment);
		ft.commit();
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * handler has already been set by its field initializer when this runs, so PreSaleUtil
	 * receives a live handler.
	 */
	private void initParams() {
		currentDate = this.getIntent().getStringExtra("date");
		preSaleUtil = new PreSaleUtil(this, handler);
	}
	
	/**
	 * Expects showLoading to have run first, because loadingFragment is removed here. Both
	 * fragments get identical arguments except "nextm": 0 for the current month in layout_date1,
	 * and 1 for the following month in layout_date2.
	 */
	final void showCalendars() {
		loadingLayout.setVisibility(View.GONE);
		
		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		ft.remove(loadingFragment);
		Bundle para = new Bundle();
		para.putSerializable("prebean", preSaleBean);
		para.putString("startdate", startDate);
		para.putString("enddate", endDate);
		para.putString("currentdate", currentDate);
		para.putInt("nextm", 0);
		
		currentMonthFragment = new CalendarMonthFragment();
		currentMonthFragment.setArguments(para);
		ft.replace(R.id.layout_date1, currentMonthFragment);
		
		Bundle para2 = new Bundle();
		para2.putSerializable("prebean", preSaleBean);
		para2.putString("startdate", startDate);
		para2.putString("enddate", endDate);
		para2.putString("currentdate", currentDate);
		para2.putInt("nextm", 1);
		
		nextMonthFragment = new CalendarMonthFragment();
		nextMonthFragment.setArguments(para2);
		ft.replace(R.id.layout_date2, nextMonthFragment);
		
		// The date layouts become visible only if the commit succeeds; when commit throws, the
		// exception is swallowed and both stay hidden.
		try {
			ft.commit();
			
			leftDateLayout.setVisibility(View.VISIBLE);
			rightDateLayout.setVisibility(View.VISIBLE);
		}
		catch(Exception ex) {
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_selectdate);
		this.initParams();
		this.initViews();
		this.loadPreSale();
	}

	@Override
	public void onDateSelected(String date) {
		Intent intent = new Intent();
		intent.putExtra("date", date);
		// Result code 202 carries the chosen date under "date".
		this.setResult(202, intent);
		this.finish();
	}

}
