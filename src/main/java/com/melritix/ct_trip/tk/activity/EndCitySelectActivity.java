/*
 * Lets the user pick an arrival city and returns it to the caller. onCreate reads the incoming
 * cities from the intent and sets the title. With no network it shows an error view; otherwise it
 * shows a loading fragment, starts CityDataUtil with this activity's handler, prunes and reads
 * local history, and prepares a fixed hot-city list. showCitySelectFragment swaps the loading view
 * for a CityPickerView in the same container, and onCityChosen packs the pick into a CityBean and
 * finishes with result code 198.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.history.HistoryDatabase;
import com.melritix.ct_trip.history.HistoryRecord;
import com.melritix.ct_trip.tk.view.citypicker.CityChooseListener;
import com.melritix.ct_trip.tk.view.citypicker.CityPickerView;
import com.melritix.ct_trip.tk.bean.AllStartCityBean;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.HistoryCityBean;
import com.melritix.ct_trip.tk.bean.HotCityStartBean;
import com.melritix.ct_trip.tk.bean.HotCityStartBean.Detail.HotData;
import com.melritix.ct_trip.tk.bean.LocalCityBean;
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
 * 终点城市选择
 */
public class EndCitySelectActivity extends BaseActivity implements CityChooseListener {
	/**
	 * Passed on to the picker as "startcity"; it is read from the intent without a null check, so
	 * it may be null.
	 */
	CityBean startCity;
	/**
	 * Set only when the caller passed "endcity"; when non-null it is handed to the picker as
	 * "selectcity".
	 */
	private CityBean endCity;
	/**
	 * Stays null unless buildHistoryCity runs; then it holds at most three start and three end
	 * cities from local history.
	 */
	HistoryCityBean historyCity;
	/**
	 * Assigned in initData to a fixed list of twelve cities whenever the network is available.
	 */
	HotCityStartBean hotCityStart;
	LocalCityBean localCity;
	CityDataUtil cityDataLoader;
	private Handler handler = new EndCitySelectHandler(this);
	LoadingFragment loadingFragment;
	CityPickerView citySelectFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startcityselect);
		
		// Must run before initData, because it creates loadingFragment, citySelectFragment and
		// cityDbHelper, all of which initData uses.
		readIntentExtras();
		initTitleBar();
		initData();
	}
	
	/**
	 * 初始化界面数据
	 */
	final void initData(){
		// Without a network no loading starts; the error view is shown instead and its click
		// listener receives this activity.
		if(!NetWorkUtils.checkEnable(this)){
			setErrorDisplay(0);
			setErrorDisplayClickListener(new EndCitySelectErrorClickListener(this));
		}else{
			// The loading fragment goes in first so the container has something to show until the
			// picker replaces it.
			showLoadingFragment();
	        cityDataLoader = new CityDataUtil(this, handler);
	        cityDataLoader.notifyCityLoaded();
	        // An empty user id takes the local-history path; any other id calls loadHotCityStart
	        // instead, and no local history is built.
	        if("".equals(Constant.userId)){
	        	// With no current time recorded, history is built without pruning.
	        	if("".equals(Constant.NOWTIME)){
					buildHistoryCity();
				}else{
					// 删除两天前的历史记录
					Date nowDate=DateUtil.stringToDate(Constant.NOWTIME);
					Calendar nowCalendar= Calendar.getInstance();
					nowCalendar.setTime(nowDate);
					// The cutoff is the current time minus two calendar days; only records whose
					// create time is strictly before it are deleted.
					nowCalendar.add(Calendar.DATE, -2);
					List<String> flag=cityDbHelper.getCreateTimes();
					// On this branch buildHistoryCity is reached only when at least one create
					// time exists; with none, historyCity stays unset.
					if(flag.size()>0){
						for(String date:flag){
							Date loooDate=DateUtil.stringToDate(date);
							if(loooDate.before(nowCalendar.getTime())){
								cityDbHelper.deleteByCreateTime(date);
								}
						}
					buildHistoryCity();
					}
				}
	        	}else{
	        		cityDataLoader.loadHotCityStart();
	        	}
	        
			// Runs on every networked start after the branches above. Each entry is display name,
			// pinyin and id.
			HotCityStartBean.Detail entity = new HotCityStartBean.Detail();
			List<HotData> hotData = new ArrayList<HotCityStartBean.Detail.HotData>();
			hotData.add(new HotData("淮安","huaianshi", "412009"));
			hotData.add(new HotData("盐城","yanchengshi", "412510"));
			hotData.add(new HotData("泰州","taizhoushi", "405701"));
			hotData.add(new HotData("泰兴","taixingshi", "406593"));
			hotData.add(new HotData("芜湖","wuhushi", "32625"));
			hotData.add(new HotData("沭阳","shuyangxian", "414720"));
			hotData.add(new HotData("南通","nantongshi", "410849"));
			hotData.add(new HotData("宿迁","suqianshi", "3132"));
			hotData.add(new HotData("扬州","yangzhoushi", "403700"));
			hotData.add(new HotData("金湖","jinhuxian", "412475"));
			hotData.add(new HotData("靖江","jingjiangshi", "414283"));
			hotData.add(new HotData("大丰","dafengshi", "413206"));
			hotCityStart = new HotCityStartBean();
			entity.setHotData(hotData);
			hotCityStart.setDetail(entity);
	        
		}
	}
	
	private HistoryDatabase cityDbHelper;
	int currentIndex = 0;

	/**
	 * 读取传入的城市并创建Fragment
	 */
	private void readIntentExtras(){
		// endcity and localcity are optional, while startcity is cast even when missing, which
		// leaves it null.
		if(getIntent().getSerializableExtra("endcity")!=null){
			endCity = (CityBean) getIntent().getSerializableExtra("endcity");	
		}
		if(getIntent().getSerializableExtra("localcity")!=null){
			localCity = (LocalCityBean) getIntent().getSerializableExtra("localcity");
		}
		startCity = (CityBean)getIntent().getSerializableExtra("startcity");
		
		// Created once here; showLoadingFragment and showCitySelectFragment set new arguments on
		// these same instances before each replace.
		loadingFragment = new LoadingFragment();
		citySelectFragment = new CityPickerView();
		cityDbHelper = new HistoryDatabase(this);
	}
	
	/**
	 * 初始化titlebar
	 */
	private void initTitleBar(){
	    setTitleBarText("到达城市");
	    initTitleBarBack();
	}
	
	/**
	 * Reads records in the order getRecords returns them. With no records, the bean is still
	 * created but gets no detail.
	 */
	private void buildHistoryCity(){
		
	        HistoryDatabase db = new HistoryDatabase(this);
	        List<HistoryRecord> records =  db.getRecords();        
	        
	        historyCity = new HistoryCityBean();
	        
	        if (records.size() > 0){
	        	HistoryCityBean.Detail detailEntity = new HistoryCityBean.Detail();
	        	
	        	java.util.List<HistoryCityBean.Detail.EndCity> endCityHistoryList = new java.util.ArrayList<HistoryCityBean.Detail.EndCity>();
	        	java.util.List<HistoryCityBean.Detail.StartCity> startCityHistoryList = new java.util.ArrayList<HistoryCityBean.Detail.StartCity>();
	    		java.util.List<String> startIds = new java.util.ArrayList<String>();
	    		java.util.List<String> endIds = new java.util.ArrayList<String>();
	        	
	        	// 出发城市和到达城市各取最多3个不重复的记录
	        	for (HistoryRecord rec: records){
	        		// The start and end lists fill independently, each stopping at three distinct
	        		// ids. For example, start ids A, A, B, C, D give A, B, C, and end ids from the
	        		// same records keep being collected after the start list is full.
	        		if (startCityHistoryList.size() < 3){
	        			if (!startIds.contains(rec.getStartCityId())){
			        		startIds.add(rec.getStartCityId());
			        		
			        		HistoryCityBean.Detail.StartCity startCityEntity = new HistoryCityBean.Detail.StartCity();
			        		startCityEntity.setStartCityName(rec.getStartCityName());
			        		startCityEntity.setStartCityId(rec.getStartCityId());
			        		// The start entry's end-type id comes from the record's start end-type
			        		// field.
			        		startCityEntity.setEndTypeId(rec.getStartEndTypeId());		        		
			        		startCityHistoryList.add(startCityEntity);	        				        		
		        		}	        				        		
	        		}
	        		if (!endIds.contains(rec.getEndId()) && endCityHistoryList.size() < 3){
	        			endIds.add(rec.getEndId());
	        			HistoryCityBean.Detail.EndCity endCityEntity = new HistoryCityBean.Detail.EndCity();
	        			endCityEntity.setEndName(rec.getEndName());
	        			endCityEntity.setEndId(rec.getEndId());
	        			endCityEntity.setEndTypeId(rec.getEndTypeId());		            	
	        			endCityHistoryList.add(endCityEntity);	        			        			        			
	        		}	        			        		
	        	}	        	

	        	detailEntity.setStartCity(startCityHistoryList);
	        	detailEntity.setEndCity(endCityHistoryList);
	        	
	        	historyCity.setDetail(detailEntity);	        		        	
	        }
	}

	public void showLoadingFragment() {
		// Replacing rather than adding leaves only this fragment in fragment3.
		android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		Bundle bundle = new Bundle();
		bundle.putString("msg", "努力加载中，请稍等...");
		loadingFragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.fragment3, loadingFragment);
		fragmentTransaction.commit();
	}
	
	/**
	 * Puts all the city data into the picker's arguments and replaces the loading fragment in the
	 * same container, tagged "endcity". A null history or local city is passed as is.
	 */
	public void showCitySelectFragment(AllStartCityBean allStartCity, HotCityStartBean hotCityStart, HistoryCityBean historyCity, LocalCityBean localCity){
		android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		Bundle cityFragmentBundle = new Bundle();
		cityFragmentBundle.putSerializable("allstartcity", allStartCity);
		cityFragmentBundle.putSerializable("hotcitystart", hotCityStart);
		cityFragmentBundle.putSerializable("historycity", historyCity);
		cityFragmentBundle.putSerializable("localcity", localCity);
		cityFragmentBundle.putSerializable("startcity", startCity);
		if (endCity!=null){
			cityFragmentBundle.putSerializable("selectcity", endCity);				
		}
		citySelectFragment.setArguments(cityFragmentBundle);
		fragmentTransaction.replace(R.id.fragment3, citySelectFragment, "endcity");
		fragmentTransaction.commit();
	}

	/**
	 * 城市选择回调
	 * @param cityId 城市id
	 * @param cityName 城市名称
	 * @param cityPinyin 城市拼音
	 */
	@Override
	public void onCityChosen(String cityName,String cityId, String cityPinyin,String endtypeid,String stationMapId) {
		// The name comes before the id in this callback. The chosen city goes back under "city"
		// with result code 198, and the activity closes.
		Intent intent = new Intent();
		CityBean endcity = new CityBean();
		endcity.setCityId(cityId);
		endcity.setCityName(cityName);
		endcity.setCityPinyin(cityPinyin);
		endcity.setEndTypeId(endtypeid);
		endcity.setStationMapId(stationMapId);
		intent.putExtra("city", endcity);
		setResult(198, intent);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
}
