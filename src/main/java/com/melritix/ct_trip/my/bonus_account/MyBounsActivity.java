/*
 * Hosts three bonus lists in a ViewPager, with a tab row and an underline cursor. onCreate only
 * inflates the layout and sets currentPage to 0. All view lookup and pager setup happens in
 * onResume through initViews, so each resume rebuilds the tabs, the cursor and a fresh adapter
 * with three new fragments, returning to the page saved in onPause. The tab click and page change
 * listeners receive this activity and can reach its package-level pager, cursor and tab fields.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.home.adapter.FragmentListPagerAdapter;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包页面<br>
 */

public class MyBounsActivity extends BaseActivity {   
	
	ViewPager pager;
	private ArrayList<Fragment> fragments;// Tab页面列表  
	
	ImageView cursor;     // 动画图片
    private TextView undoneTab, doneTab, overdoneTab;// 头标
    List<TextView> tabViews;
    int cursorOrigin;
    int cursorWidth;// 动画图片宽度
    /**
     * Left margin that centres the cursor image in the first third of the screen, computed in
     * initCursor.
     */
    int cursorOffset;
    

	/**
	 * Written in onPause and read on the next onResume, so the pager reopens on the last page
	 * viewed.
	 */
	private int currentPage;// 当前页卡编号
    
    /**
     * 初始化tabs
     */
    private void setupTabs(){
    	// Indices 0 to 2 here line up with the fragment positions in initPager, and currentPage
    	// indexes both lists.
    	tabViews.add(undoneTab);
    	tabViews.add(doneTab);
    	tabViews.add(overdoneTab);
        //注册点击事件
    	undoneTab.setOnClickListener(new BonusTabClickListener(this, 0));
    	doneTab.setOnClickListener(new BonusTabClickListener(this, 1));
    	overdoneTab.setOnClickListener(new BonusTabClickListener(this, 2));

        // 默认选中
        tabViews.get(currentPage).setTextColor(getResources().getColor(R.color.blue_text)); // 蓝色
    }
    
    /**
     * 设置导航条下划线光标
     */
    private void initCursor(){
        // 获取动画图片并获取宽度数值
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.coupons_selected_line).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowsOffset = dm.widthPixels;
        // Centres the cursor within one third of the width: a 1080 px screen with a 120 px image
        // gives (360 - 120) / 2 = 120 px. Integer division drops remainders, and an image wider
        // than a third gives a negative offset.
        cursorOffset = (windowsOffset/3 - cursorWidth) / 2;  // 初始化图片位移像素
        
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);  // 设置动画初始位置
        cursor.setImageMatrix(matrix);
    }
    
    /**
     * 初始化ViewPager的列表数据并加载适配器
     */
    private void initPager(){
    	UnusedBonusFragment unusedFragment = new UnusedBonusFragment();
    	UsedBonusFragment usedFragment = new UsedBonusFragment();
		ExpiredBonusFragment expiredFragment = new ExpiredBonusFragment();
    	fragments.add(unusedFragment);
    	fragments.add(usedFragment);
    	fragments.add(expiredFragment);
    	
        // Each call builds a new adapter over newly created fragments.
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        
        // Set before the page change listener is attached, so restoring the page does not notify
        // that listener.
        pager.setCurrentItem(currentPage); // 当前页
        
        pager.setOnPageChangeListener(new BonusPageChangeListener(this));
    }

    private void setupContent(){
        // Fresh lists are needed because initViews runs on every resume; reusing the old ones
        // would append duplicate tabs and fragments.
        tabViews  = new ArrayList<TextView>();
        fragments = new ArrayList<Fragment>();

        setupTabs();
        initCursor();
        initPager();
    }
    
    /**
     * 界面初使化
     */
    private void initViews() {
        setTitleBarText("我的红包");
        initTitleBarBack();

        /* 查找页面组件 */
        // 未使用
        undoneTab = (TextView) findViewById(R.id.my_bonus_undone);
        // 已使用
        doneTab = (TextView) findViewById(R.id.my_bonus_done);
        // 已过期
        overdoneTab = (TextView) findViewById(R.id.my_bonus_overdone);
        // 游标
        cursor = (ImageView) findViewById(R.id.my_bonus_cursor);
        // ViewPager
        pager = (ViewPager) findViewById(R.id.my_bonus_viewpager);

        setupContent();
    }
    
    /**
     * 各种变量初使化
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bonus);
		
		currentPage = 0 ;// 首次显示第一页
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Saved here so the rebuild in onResume can restore the position.
		currentPage = pager.getCurrentItem();
	}
    
    /**
     * 初使化
     */
	@Override
	protected void onResume() {
		super.onResume();
    	
		initViews(); 
	}
}
