/*
 * Screen that lists promotional ads. On creation it shows a loading animation and asks AdsLoader
 * to fetch the ads. The loader reports back through EventsHandler, which either fills the list or
 * shows an error view whose retry listeners build a new loader. Tapping a row opens that ad's web
 * page.
 */
package com.melritix.ct_trip.events;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.events.adapter.EventsAdapter;
import com.melritix.ct_trip.home.bean.AdsBean;
import com.melritix.ct_trip.home.time.AdsLoader;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.hybird.nj.R;

import java.util.List;

public class EventsActivity extends BaseActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener {

	public ListView listView;
	public LinearLayout loadingView;
	public EventsAdapter adapter;
	GifView loadingGif;
	TextView titleText;
	/**
	 * Set from the loader's result when message 103 arrives, and null until then.
	 */
	List<AdsBean.ImgUrlList> ads;
	AdsLoader adsLoader;

	/**
	 * Created during field initialization, so it already exists when initViews hands it to the
	 * loader.
	 */
	Handler handler = new EventsHandler(this);

	private void showLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}

	public void initViews() {

		initImageLoader();
		listView = (ListView) findViewById(R.id.listView1);

		loadingView = (LinearLayout) findViewById(R.id.lin_loading);
		loadingView.setVisibility(View.VISIBLE);

		loadingGif = (GifView) findViewById(R.id.gif1);

		showLoadingGif();
		titleText = (TextView) findViewById(R.id.tv_TitleBarRightText);
		titleText.setText("努力加载中，请稍等...");

		listView.setOnItemClickListener(new AdItemClickListener(this));
		// Loading starts only after listView and loadingView are looked up, because the handler's
		// result cases use both.
		adsLoader = new AdsLoader(this, handler);
		adsLoader.loadAds("");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events);
		// setContentView must come before initViews, because its findViewById calls need the
		// inflated layout.
		initViews();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
	}

}
