/*
 * Lists the bus stations of one city, with pull-to-refresh paging. initView reads the city id and
 * an optional start city from the intent, shows a loading animation and asks the loader for page
 * 1. Pulling the header reloads page 1, and pulling the footer asks for the next page until the
 * loader's page count is passed.
 */
package com.melritix.ct_trip.home;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.home.adapter.BusStationListAdapter;
import com.melritix.ct_trip.home.bean.BusStationListBean;
import com.melritix.ct_trip.home.time.BusStationListLoader;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.hybird.nj.R;

import java.util.List;

public class BusStationListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	public ListView listView;
	public List<BusStationListBean.StationList>stations,allStations,filteredStations;
	public BusStationListAdapter adapter;
	public BusStationListLoader stationLoader;
	public LinearLayout loadingLayout;
	TextView loadingText;
	GifView gifView;
	PullToRefreshView refreshView;
	String cityId;
	/**
	 * Starts at 1 to match the first request made in initView.
	 */
	int 	page=1;
	boolean replaceData=true;
	/**
	 * Stays null when the intent carries no start city.
	 */
	CityBean startCity=null;
	Handler	handler=new BusStationListHandler(this);
	private void showLoading() {
		gifView.setGifImage(R.drawable.icon_loading);
		gifView.setGifImageType(GifImageType.COVER);
	}

	public void initView() {
		initImageLoader();
		initTitleBarBack();
		setTitleBarText("汽车站");
		cityId=getIntent().getStringExtra("cityId");
		if(getIntent().getSerializableExtra("startcity")!=null){
			startCity=(CityBean)getIntent().getSerializableExtra("startcity");
		}
		listView = (ListView) findViewById(R.id.listView1);
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		gifView = (GifView) findViewById(R.id.gif1);
		showLoading();
		loadingText = (TextView) findViewById(R.id.tv_loading);
		loadingText.setText("努力加载中，请稍等...");
		refreshView=(PullToRefreshView) findViewById(R.id.pullToRefreshView1);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		stationLoader=new BusStationListLoader(this, handler);
		// The third argument is true both for this first load and for a header refresh, and false
		// only for footer pages.
		stationLoader.loadStations(cityId,"1",true);
		listView.setOnItemClickListener(new StationItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busstationlist);
		initView();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// page is raised before the check, so after the last page it stays one past it until a
		// header refresh resets it to 1; a failed page steps it back (handler, 92).
		page=page+1;
		// Needs a finished first load; getStationList() or a non-numeric page count would throw here.
		int pages=Integer.parseInt(stationLoader.getStationList().getPages());
		// Example: with pages "3" and page already at 3, the pull makes page 4, which is over 3.
		// Only the tip shows, and the footer spinner is stopped right away.
		if(page>pages){
			tip("没有更多车站");
			refreshView.onFooterRefreshComplete();
		}else{
			this.stationLoader.loadStations(cityId,page+"",false);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Cleared on a header refresh, while the load in initView leaves it at its initial true.
		replaceData=false;
		page=1;
		this.stationLoader.loadStations(cityId,page+"",true);
	}
}
