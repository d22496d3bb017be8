/*
 * Prepares the destination-selection screen. onCreate creates three CityDataUtil loaders, each
 * bound to its own handler, plus the HistoryDatabase, finds the three fragment containers and then
 * loads history. Without a network it shows the error view with a click listener. With a network
 * and an empty user id, it deletes local records older than two days before Constant.NOWTIME when
 * that time is set. The remaining records are condensed into a HistoryCityBean of up to three
 * start cities and three destinations.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.history.HistoryDatabase;
import com.melritix.ct_trip.history.HistoryRecord;
import com.melritix.ct_trip.tk.bean.HistoryCityBean;
import com.melritix.ct_trip.tk.utils.CityDataUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.DateUtil;
import com.melritix.ct_trip.utils.NetWorkUtils;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择目的地控制Activity
 */
public class CitySelectV2Activity extends BaseActivity {

	private CityDataUtil allLoader;
	private CityDataUtil hotLoader;
	private CityDataUtil historyLoader;
	private FrameLayout hotLayout;
	private FrameLayout allLayout;
	private FrameLayout historyLayout;
	private HistoryCityBean historyCity;
	private HistoryDatabase historyDao;

	private Handler historyHandler = new CitySelectV2Handler(this);
	private Handler allHandler = new CitySelectV2ErrorHandler(this);
	private Handler hotHandler = new CitySelectV2LogHandler(this);

	/**
	 * 加载历史出发目的地信息
	 */
	final void loadCityHistory() {

		if (!NetWorkUtils.checkEnable(this)) {
			setErrorDisplay(View.VISIBLE);
			this.setErrorDisplayClickListener(new CitySelectErrorImageClickListener(this));
		} else {
			// A non-empty user id skips this block, so only the empty-id case touches local
			// history.
			if ("".equals(Constant.userId)) {
				if ("".equals(Constant.NOWTIME)) {
					buildHistoryDetail();
				} else {
					// 删除两天前的本地历史记录
					List<String> createTimes;
					Date now = DateUtil.stringToDate(Constant.NOWTIME);
					Calendar theDay = Calendar.getInstance();
					theDay.setTime(now);
					// The cutoff is two days before NOWTIME: for a NOWTIME on the 10th at noon,
					// records created before noon on the 8th are deleted.
					theDay.add(Calendar.DATE, -2);
					createTimes = historyDao.getCreateTimes();
					Date old;
					// In this branch buildHistoryDetail runs only when at least one create time
					// exists, so an empty table leaves historyCity unbuilt.
					if (createTimes.size() > 0) {
						for (String u : createTimes) {
							old = DateUtil.stringToDate(u);
							if (old.before(theDay.getTime())) {
								historyDao.deleteByCreateTime(u);
							}
						}
						buildHistoryDetail();
					}
				}
			}
		}

	}

	/**
	 * 初始化页面的相关控件
	 */
	private void initViews() {
		historyLayout = (FrameLayout) findViewById(R.id.layout_fragment_history);
		hotLayout = (FrameLayout) findViewById(R.id.layout_fragment_hot);
		allLayout = (FrameLayout) findViewById(R.id.layout_fragment_all);
	}

	private void initLoaders() {
		initTitleBarBack();
		historyLoader = new CityDataUtil(this, historyHandler);
		hotLoader = new CityDataUtil(this, hotHandler);
		allLoader = new CityDataUtil(this, allHandler);
		historyDao = new HistoryDatabase(this);
	}

	/**
	 * 由本地记录构建最多三个出发城市和三个目的地
	 */
	private void buildHistoryDetail() {
		List<HistoryRecord> records = historyDao.getRecords();
		historyCity = new HistoryCityBean();
		// With no records, historyCity stays a new bean with no detail set.
		if (records.size() > 0) {
			HistoryCityBean.Detail historyDetail = new HistoryCityBean.Detail();
			List<HistoryCityBean.Detail.StartCity> startCities = new ArrayList<HistoryCityBean.Detail.StartCity>();
			List<HistoryCityBean.Detail.EndCity> endCities = new ArrayList<HistoryCityBean.Detail.EndCity>();
			List<String> startCityIds = new ArrayList<String>();
			List<String> endIds = new ArrayList<String>();
			for (HistoryRecord record : records) {
				// Start cities and destinations are deduplicated by id separately, and each list
				// stops at three. For example, start ids A, A, B, C, D in record order yield A, B,
				// C.
				if (startCities.size() < 3) {
					if (!startCityIds.contains(record.getStartCityId())) {
						startCityIds.add(record.getStartCityId());
						HistoryCityBean.Detail.StartCity startCity = new HistoryCityBean.Detail.StartCity();
						startCity.setStartCityName(record.getStartCityName());
						startCity.setStartCityId(record.getStartCityId());
						startCity.setEndTypeId(record.getStartEndTypeId());
						startCities.add(startCity);
					}
				}
				if (!endIds.contains(record.getEndId()) && endCities.size() < 3) {
					endIds.add(record.getEndId());
					HistoryCityBean.Detail.EndCity endCity = new HistoryCityBean.Detail.EndCity();
					endCity.setEndName(record.getEndName());
					endCity.setEndId(record.getEndId());
					endCity.setEndTypeId(record.getEndTypeId());
					endCities.add(endCity);
				}
			}
			historyDetail.setStartCity(startCities);
			historyDetail.setEndCity(endCities);
			historyCity.setDetail(historyDetail);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcity_v2);
		// Must run before loadCityHistory, because historyDao is created here.
		initLoaders();
		initViews();
		loadCityHistory();
	}
}
