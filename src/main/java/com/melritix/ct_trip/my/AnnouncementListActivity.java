/*
 * Shows announcements page by page in a pull-to-refresh list. AnnouncementLoader is given this
 * activity and AnnouncementListHandler, and it fetches a page whose number is passed as a string.
 * Pulling down reloads page 1. Pulling up asks for the next page only while totalPages is above
 * pageIndex. The refresh callbacks read and change pageIndex, totalPages and clearExisting, which
 * are package-visible fields.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.AnnouncementAdapter;
import com.melritix.ct_trip.my.bean.ResponseAnnouncementBean.Announcement;
import com.melritix.ct_trip.my.utils.AnnouncementLoader;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 *
 */
public class AnnouncementListActivity extends BaseActivity implements OnFooterRefreshListener,OnHeaderRefreshListener {

	ListView listView;
	private GifView loadingGif; // 加载中
	public LinearLayout loadingLayout; // 加载中布局
	private TextView loadingText; // 加载中文字
	List<Announcement> announcements;
	AnnouncementAdapter adapter;
	PullToRefreshView pullToRefreshView;
	
	AnnouncementLoader loader;
	
	/**
	 * Created with this activity when the object is constructed and then handed to the loader, so
	 * it already exists when initViews runs.
	 */
	private Handler handler =new AnnouncementListHandler(this);
		
	/**
	 * True for the first load; onHeaderRefresh resets it according to whether an adapter exists
	 * yet.
	 */
	boolean clearExisting;
	int pageIndex;
	/**
	 * Compared with pageIndex before each footer load; while it keeps its default of 0, every
	 * pull-up ends at the bottom tip.
	 */
	int totalPages;
	
	//显示加载中GIf
	private void showLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}	

	//加载数据
	private void initViews() {
		setTitleBarText("星程公告");
		initTitleBarBack();
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		
		listView = (ListView) findViewById(R.id.listView1);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView1);
		//加载中展示
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);
		loadingGif = (GifView) findViewById(R.id.gif1);
		loadingText = (TextView) findViewById(R.id.tv_text);
		loadingText.setText("努力加载中，请稍等...");
		loadingLayout.setVisibility(View.VISIBLE);
		// COVER scaling is applied to the loading animation while the first page is fetched.
		showLoadingGif();
		
		loader =  new AnnouncementLoader(this, handler);
		
		announcements = new ArrayList<Announcement>();
		
		clearExisting = true;		
		pageIndex=1;
    	// The page number goes out as a string, here "1".
    	loader.loadAnnouncements(""+pageIndex, clearExisting);
		
		//设置上拉下拉监听
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_announcement_list);
		// 加载数据
		initViews();
	}
    
	/**
	 * 销毁Activity时调用此方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageIndex is raised before the request is made. For example, with totalPages 3 and
		// pageIndex 2 this requests "3"; on the next pull, 3 > 3 is false, so the tip is shown.
		if(totalPages>pageIndex) {
			loader.loadAnnouncements(""+(++pageIndex), false);
		}else{
			tip("已到底部");
			// No load runs on this branch, so the footer's refreshing state is ended here.
			pullToRefreshView.onFooterRefreshComplete();
		}		
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {		
    	// The field is set to false while the loader is told true, so the refresh itself still
    	// clears the list; with no list shown yet, the reply builds it as a first load does.
    	clearExisting = adapter == null;    	
    	// A header refresh always restarts from the first page.
    	pageIndex=1;
    	loader.loadAnnouncements(""+pageIndex, true);    	
	}
	
	

	@Override
	protected void onResume() {	
		super.onResume();
		// Skipped while adapter is still null; otherwise the rows are redrawn from the current
		// data.
		if(adapter!=null) {
			adapter.notifyDataSetChanged();
		}
	}

}
