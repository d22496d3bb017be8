/*
 * Shows one period's refund records in a pull-to-refresh list and pages through them. loadRecords
 * starts a RefundRecordLoadTask, which reads page, timeRange and refreshMode. When it finishes, it
 * writes records and listMaps, advances page, completes the refresh indicator and clears loading.
 * Header refreshes and the empty-hint tap reset page to 1 so the next success replaces the list;
 * footer refreshes keep page so the next page is appended. The first load runs from onResume, only
 * while firstLoad is still set.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.adapter.RefundRecordAdapter;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordBean;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 退款记录界面
 */
public class RefundRecordFragment extends Fragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {
	
	public static final String TAG = RefundRecordFragment.class.getSimpleName();
	/** 缓存的根视图，详见onCreateView()的注释 */
	private View						rootView;
	ListView					listView;
	SimpleAdapter				adapter;
	PullToRefreshView			refreshView;
	private TextView emptyHintView;
	/** 当前显示数据是第几页，只有刷新和初始加载时才重置为1 */
	AtomicInteger				page					= new AtomicInteger(1);
	/** 进行的是刷新还是加载操作, 默认是刷新操作 */
	RefreshMode2					refreshMode				= RefreshMode2.HEADER;
	/** 是否正在加载中, true:正在加载 */
	AtomicBoolean				loading					= new AtomicBoolean(false);
	/** 时间范围 */
	TimeRange2					timeRange;
	/** SimpleAdapter数据 */
	List<HashMap<String, Object>> listMaps				= new ArrayList<HashMap<String, Object>>();
	/** <网络请求>返回的所有退款记录 */
	ArrayList<RefundRecordBean>	records					= new ArrayList<RefundRecordBean>();
	/** 是否是第一次加载 */
	AtomicBoolean firstLoad	= new AtomicBoolean(true);

	public RefundRecordFragment() {
		super();
	}

	/**
	 * Also stores the range in the arguments, because onCreateView reads timeRange from there
	 * rather than from this field.
	 */
	public RefundRecordFragment(TimeRange2 timeRange) {
		super();
		this.timeRange = timeRange;
		Bundle args = new Bundle();
		args.putSerializable("timeRange", timeRange);
		setArguments(args);
	}

	/**
	 * 设置控件显示
	 * @param result
	 */
	void setRefreshVisible(boolean result) {
		if(result) {
			refreshView.setVisibility(View.VISIBLE);
			emptyHintView.setVisibility(View.INVISIBLE);
		} else {
			refreshView.setVisibility(View.INVISIBLE);
			emptyHintView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载此timeRange内的退款记录
	 */
	public synchronized void loadRecords() {
		// The flag stops a second task from starting while one runs; the task clears it when it
		// finishes. The host activity must be a BaseActivity for the dialog call.
		if (!loading.get()) {
			loading.set(true);
			((BaseActivity) this.getActivity()).showLoadingDialog(false);
			new RefundRecordLoadTask(this).execute("");
		}
	}

	@SuppressLint("InflateParams") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read on every call so a fragment recreated through the no-argument constructor still
		// gets its range.
		timeRange = (TimeRange2) getArguments().getSerializable("timeRange");
		/* 防止重复创建view */
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_account_refund_record_list,
				container, false);
			
			listView = (ListView) rootView.findViewById(R.id.refundRecordLV);
			// The keys refundMoneyTV, refundTimeTV and refundStateTV must match those
			// RefundRecordLoadTask puts into each listMaps entry.
			adapter = new RefundRecordAdapter(getActivity(),
					listMaps, R.layout.listitem_refund_record, new String[] {
							"refundMoneyTV", "refundTimeTV", "refundStateTV"}, 
							new int[] { R.id.refundMoneyTV, R.id.refundTimeTV,
							R.id.refundStateTV});
			listView.setAdapter(adapter);
			
			emptyHintView = (TextView) rootView.findViewById(R.id.noDataHintTV);
			listView.setEmptyView(emptyHintView);
			
			refreshView = (PullToRefreshView) rootView.findViewById(R.id.refundRecordPR);
			// 设置刷新事件监听
			refreshView.setOnHeaderRefreshListener(this);
			refreshView.setOnFooterRefreshListener(this);
			
			// 点击刷新
			emptyHintView.setOnClickListener(new RefreshClickListener(this));
			
			// 单项点击监听, 显示每个退款记录的详情
			listView.setOnItemClickListener(new RecordItemClickListener(this));
		}

		// On a reused view this restores list or hint visibility from records already loaded.
		setRefreshVisible(!records.isEmpty());
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// After the first result clears firstLoad, resuming no longer loads; only the user's
		// refresh gestures fetch data.
		if(firstLoad.get()) {
			loadRecords();
		}
	}
	
	@Override
	public void onDestroyView() {
		// The cached rootView is detached from its old parent so onCreateView can return it again
		// for a new container.
		super.onDestroyView();
		// 缓存的rootView需要从parent中删除
		if(rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@Override  
    public void onFooterRefresh(PullToRefreshView view) {
        // Page is left unchanged, so this fetches the next page and the result is appended.
        refreshMode = RefreshMode2.FOOTER;
        loadRecords();
    }
    
    @Override   
    public void onHeaderRefresh(PullToRefreshView view) {
    	refreshMode = RefreshMode2.HEADER;
    	// Resetting to 1 makes the task clear the current records before adding the new ones.
    	page.set(1);
    	loadRecords();
    }
}
