/*
 * Hosts the bus ticket screen: a two-page pager (tickets and stations) under two tab labels with a
 * sliding cursor, plus a notice bar loaded in the background. onCreate runs initNotice,
 * initGuideTabs, initCursor and initViewPager in that order. initViewPager colours the tab labels,
 * so the tabs must be found first. onResume rebuilds the cursor and pager when Constant.ISCREATE
 * has been set, which puts the pager back on its first page.
 */
package com.melritix.ct_trip.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.home.adapter.FragmentListPagerAdapter;
import com.melritix.ct_trip.home.bean.NoticeBean;
import com.melritix.ct_trip.home.time.BusNoticeLoader;
import com.melritix.ct_trip.my.AnnouncementDetailActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;

public class BusTicketActivity extends BaseActivity implements View.OnClickListener {
	TextView guideTab1, guideTab2;
	int cursorWidth,  cursorOffset;
	int cursorStart;
	private int animationStart;
	TextView noticeText;
	LinearLayout noticeLayout;
	BusNoticeLoader noticeLoader;
	/**
	 * Read only by initCursor. When true, the cursor slides in from the second tab, and then the
	 * flag is cleared so this happens once.
	 */
	boolean needAnimation = false;
	Handler handler = new BusTicketHandler(this);
	private ImageView noticeClose;
	public void initNotice() {
		this.noticeLayout = (LinearLayout) findViewById(R.id.lin_notice);
		this.noticeText = (TextView) findViewById(R.id.drvWeekTv);
		noticeText.setMovementMethod(ScrollingMovementMethod.getInstance());
		this.noticeClose = (ImageView) findViewById(R.id.imageView2);
		noticeClose.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		noticeLoader = new BusNoticeLoader(this, handler);
		noticeLoader.loadNotice();
		// Cleared so that the initCursor call that follows in onCreate does not animate.
		this.needAnimation = false;
	}

	public void initGuideTabs() {
		this.guideTab1 = (TextView) findViewById(R.id.tv_guid1);
		this.guideTab2 = (TextView) findViewById(R.id.tv_guid2);
		this.guideTab1.setOnClickListener(new BusTicketTabClickListener(this,0));
		this.guideTab2.setOnClickListener(new BusTicketTabClickListener(this,1));
	}
	ImageView cursor;
	public void initCursor() {
		this.cursor = ((ImageView) findViewById(R.id.cursor));

		// The cursor width is the pixel width of the bar image, decoded here only to measure it.
		this.cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.bar_blue2).getWidth();
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int displayWidth = dm.widthPixels;

		// Centres the cursor inside the first half of the screen. A 1080-pixel display with a
		// 200-pixel bar gives (540 - 200) / 2 = 170.
		this.cursorOffset = ((displayWidth / 2 - this.cursorWidth) / 2);
		Matrix matrix = new Matrix();
		matrix.postTranslate(this.cursorOffset, 0.0F);
		this.cursor.setImageMatrix(matrix);
		if (this.needAnimation) {
			// Start of the second tab's slot: 170 * 2 + 200 = 540 with the numbers above. The
			// animation slides from the second tab back to the first, and fill-after keeps it
			// there.
			this.animationStart = (this.cursorOffset * 2 + this.cursorWidth);
			TranslateAnimation animation = new TranslateAnimation(
					this.animationStart, 0.0F, 0.0F, 0.0F);
			animation.setFillAfter(true);

			this.cursor.startAnimation(animation);
			this.needAnimation = false;
		}
	}

	ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	public void initViewPager() {
		this.viewPager = ((ViewPager) findViewById(R.id.viewpager));
		this.fragments = new ArrayList<Fragment>();
		BusTicketFragment ticketFragment = new BusTicketFragment();
		BusStationFragment stationFragment = new BusStationFragment();
		this.fragments.add(ticketFragment);
		this.fragments.add(stationFragment);
		this.viewPager.setAdapter(new FragmentListPagerAdapter(
				getSupportFragmentManager(), this.fragments));
		// initViewPager puts the pager on the first page and colours the first tab as selected to
		// match.
		this.viewPager.setCurrentItem(0);
		this.guideTab1.setTextColor(getResources().getColor(R.color.blue_text));
		this.guideTab2.setTextColor(getResources().getColor(R.color.text_tab));
		this.viewPager.setOnPageChangeListener(new BusTicketPageChangeListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageView2:
			// Only hides the bar; nothing in this class shows it again.
			this.noticeLayout.setVisibility(View.GONE);
			break;
		case R.id.lin_notice:
			try {
				Intent intent =  new Intent(this, AnnouncementDetailActivity.class);
				// All three values come from the first loaded notice. If the notice has not loaded
				// or its list is empty, the exception is swallowed and the tap does nothing.
				intent.putExtra("detail_title", ((NoticeBean.Notice) this.noticeLoader.getNotice().getDetail().getData().get(0)).getNOTICE_NAME());
				intent.putExtra("title", "公告详情");
				
				intent.putExtra("detail_time", ((NoticeBean.Notice) this.noticeLoader.getNotice().getDetail().getData().get(0)).getPUTDATE());
				intent.putExtra("detail_data", "http://app.example/mobile/noticeInfo.htm?newsId=" +
						((NoticeBean.Notice) this.noticeLoader.getNotice().getDetail().getData().get(0)).getPK_NOTICE_ID()
						+ "&importFlag=Y");
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busticket);
		initNotice();
		initGuideTabs();
		initCursor();
		initViewPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared here so the rebuild happens once per setting, for example after the start button
		// in BusStationDetailActivity.
		if (Constant.ISCREATE) {
			Constant.ISCREATE = false;
			initCursor();
			initViewPager();
		}
	}
}
