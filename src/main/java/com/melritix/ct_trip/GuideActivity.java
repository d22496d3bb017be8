/*
 * Shows a three-page swipe guide with a matching row of dot indicators, and hands this activity to
 * the adapter, the page listener and the start button listener. finishGuide records that the guide
 * was seen, together with the current version code, and then leaves for HomeActivity.
 */
package com.melritix.ct_trip;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.d.a.g;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:引导页面
 */
public class GuideActivity extends BaseActivity {
	private ViewPager pager;
	LinearLayout dots;
	ImageButton startButton;
	private List<View> pageViews;

	// 记录引导页已显示及当前版本号，然后进入主页
	final void finishGuide(){
		PreferencesUtil.setSharedBooleanData(this, "showGuide", false);
		// Stays 0 when the package lookup fails, so 0 is what gets stored.
		int versionCode=0;
		try {
			versionCode = getPackageManager()
					.getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		PreferencesUtil.setSharedIntData(this, "versionCode", versionCode);
		// This activity is finished before HomeActivity starts, so pressing back on the home page
		// does not return here.
		finish();
		startActivity(new Intent(GuideActivity.this, HomeActivity.class));
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_guide);
		pager = (ViewPager) findViewById(R.id.guide_viewpager);
		dots = (LinearLayout) findViewById(R.id.guide_dots);
		startButton = (ImageButton) findViewById(R.id.guide_btn);
		pageViews = new ArrayList<View>();
		// Each pass adds one page and one dot, so the dot count always equals the page count (3).
		for (int i = 0; i < 3; i++) {
			ImageView page = new ImageView(this);
			page.setImageResource(R.drawable.guide_page);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(page);
			ImageView dot = new ImageView(this);
			dot.setImageResource(R.drawable.guide_dot);
			dot.setPadding(8, 8, 8, 8);
			dots.addView(dot);
		}
		// The pager opens on page 0, so the first dot starts selected; the loop above guarantees
		// that this dot exists.
		dots.getChildAt(0).setSelected(true);
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this,pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		startButton.setOnClickListener(new GuideButtonClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		g.b(this);
	}
}
