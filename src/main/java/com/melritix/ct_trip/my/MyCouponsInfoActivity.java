/*
 * Coupon list screen with three tabs, indexed 0 to 2, over a ViewPager, plus a title bar entry
 * that opens activation. onCreate sets currentTab to 0 and onPause saves the pager's position into
 * it. Every onResume rebuilds the tabs, cursor and pager from currentTab, so the user returns to
 * the last page viewed. TabClickListener and TabPageChangeListener receive this activity together
 * with the tab index or page events.
 */
package com.melritix.ct_trip.my;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.home.adapter.FragmentListPagerAdapter;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示优惠券列表
 * 
 */
public class MyCouponsInfoActivity extends BaseActivity implements
		View.OnClickListener {

	ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	ImageView cursor;
	/**
	 * cursorWidth is the pixel width of the selected-line drawable.
	 */
	int cursorWidth, cursorOffsetWidth;
	// 游标初始化的位置
	int cursorOffset;

	List<TextView> tabTexts;
	private TextView undoneText;
	private TextView doneText;
	private TextView overdoneText;

	/**
	 * Index of the selected tab, 0 to 2, kept across pause and resume.
	 */
	int currentTab;

	private void setupTitleBar() {
		setTitleBarText("我的优惠券");
		setTitleBarRightText("激活");
		setTitleBarRightLayout(View.VISIBLE);
		initTitleBarBack();

		setTitleBarRightTextOnClickListener(new OpenActivateCouponsListener(
				this));

		// setupTitleBar runs from onResume, so each resume creates new tab listeners, a new cursor
		// matrix and a new adapter with fresh fragments.
		initTabs();
		initCursor();
		initViewPager();
	}

	public void initTabs() {
		undoneText = (TextView) findViewById(R.id.my_coupons_undone);
		doneText = (TextView) findViewById(R.id.my_coupons_done);
		overdoneText = (TextView) findViewById(R.id.my_coupons_overdone);
		tabTexts = new ArrayList<TextView>();
		tabTexts.add(undoneText);
		tabTexts.add(doneText);
		tabTexts.add(overdoneText);

		undoneText.setOnClickListener(new TabClickListener(this, 0));
		doneText.setOnClickListener(new TabClickListener(this, 1));
		overdoneText.setOnClickListener(new TabClickListener(this, 2));

		// Only the current tab is recolored; the other tabs keep their layout color.
		tabTexts.get(currentTab).setTextColor(
				getResources().getColor(R.color.blue_text));
	}

	/**
	 * 初始化游标
	 */
	public void initCursor() {
		cursor = (ImageView) findViewById(R.id.my_coupons_cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.coupons_selected_line).getWidth();
		DisplayMetrics dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		// Centers the cursor under the first of three equal-width tabs. For example, a 1080-pixel
		// screen and a 60-pixel line give (360 - 60) / 2 = 150.
		cursorOffset = (dMetrics.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	/**
	 * 初始化viewpager
	 */
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.my_coupons_viewpager);
		fragments = new ArrayList<Fragment>();

		UndoneCouponsFragment2 undoneFrag2 = new UndoneCouponsFragment2();
		UsedCouponsFragment usedFrag = new UsedCouponsFragment();
		UndoneCouponsFragment undoneFrag = new UndoneCouponsFragment();

		// Page order must match the tab order: 0 is UndoneCouponsFragment2, 1 is
		// UsedCouponsFragment, 2 is UndoneCouponsFragment.
		fragments.add(undoneFrag2);
		fragments.add(usedFrag);
		fragments.add(undoneFrag);

		viewPager.setAdapter(new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(currentTab);
		viewPager
				.setOnPageChangeListener(new TabPageChangeListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupons);

		currentTab = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupTitleBar();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// viewPager is set in onResume, which always comes before onPause.
		currentTab = viewPager.getCurrentItem();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
