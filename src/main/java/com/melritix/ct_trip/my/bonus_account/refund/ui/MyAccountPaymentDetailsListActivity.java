package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.adapter.RefundPagerAdapter;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;

/**
 * Payment details list. A container that switches between the payment detail fragments
 * of the recent three months and of the time before.
 */
public class MyAccountPaymentDetailsListActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener
{
    /** Distance the tab indicator moves between the two tabs; computed once. */
    private int tabIndicatorOffset = 0;
    /**
     * Page 0 shows the recent three months and page 1 the time before, in the order the fragments
     * are added below.
     */
    private ViewPager viewPager;
    private RefundPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private TextView recentThreeMonthTv;
    private TextView threeMonthAgoTv;
    private ImageView indicator;
    private Animation toSecondTabAnimation;
    private Animation toFirstTabAnimation;
    
    /**
     * Initialize the view, the pages and the tab indicator animations.
     */
    private void initViews()
    {
        recentThreeMonthTv = (TextView)findViewById(R.id.recentThreeMonthTV);
        threeMonthAgoTv = (TextView)findViewById(R.id.threeMonthAgoTV);
        recentThreeMonthTv.setOnClickListener(this);
        threeMonthAgoTv.setOnClickListener(this);
        indicator = (ImageView)findViewById(R.id.changeTabIndicator);
        
        viewPager = (ViewPager)findViewById(R.id.paymentDetailHistoryVP);
        fragments.add(new PaymentDetailListFragment(TimeRange.RECENT_THREE_MONTH));
        fragments.add(new PaymentDetailListFragment(TimeRange.THREE_MONTH_AGO));
        pagerAdapter = new RefundPagerAdapter(getSupportFragmentManager(), fragments);
        
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Measured once per screen, which also sets the indicator's image matrix.
        if (tabIndicatorOffset == 0)
        {
            // Get width drawable bar_blue2
            tabIndicatorOffset = BitmapFactory.decodeResource(this.getResources(), R.drawable.bar_blue2).getWidth();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Margin on each side of the indicator within half of the screen
            int bmpW = (displayMetrics.widthPixels / 2 - tabIndicatorOffset) / 2;
            Matrix matrix = new Matrix();
            matrix.postTranslate(bmpW, 0);
            indicator.setImageMatrix(matrix);
            // Distance between the tabs = picture width + margin * 2
            tabIndicatorOffset = tabIndicatorOffset + bmpW * 2;
        }
        // Both animations run from the indicator's original position. Fill-after keeps the
        // indicator on the selected tab once the animation ends.
        toFirstTabAnimation = new TranslateAnimation(tabIndicatorOffset, 0, 0, 0);
        toFirstTabAnimation.setFillAfter(true);
        toFirstTabAnimation.setDuration(200);
        toSecondTabAnimation = new TranslateAnimation(0, tabIndicatorOffset, 0, 0);
        toSecondTabAnimation.setFillAfter(true);
        toSecondTabAnimation.setDuration(200);
    }
    
    /**
     * Select tab. 0 for the data of the last three months, 1 for the data before.
     * 
     * @param id the tab page ID: 0 - 1
     */
    private void selectTab(int id)
    {
        // Setting the page also triggers the page-selected callback, so selectTab runs a second
        // time and restarts the animation. This is harmless because it ends at the same position.
        viewPager.setCurrentItem(id);
        
        // Any id other than 0 is treated as the second tab.
        if (id == 0)
        {// Recent three months
            recentThreeMonthTv.setTextColor(this.getResources().getColor(R.color.blue_text));
            threeMonthAgoTv.setTextColor(this.getResources().getColor(R.color.text_tab));
            indicator.startAnimation(toFirstTabAnimation);
        }
        else
        {// 3 month ago
            recentThreeMonthTv.setTextColor(this.getResources().getColor(R.color.text_tab));
            threeMonthAgoTv.setTextColor(this.getResources().getColor(R.color.blue_text));
            indicator.startAnimation(toSecondTabAnimation);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount_payment_details_list);
        initTitleBar();
        initViews();
    }
    
    public void initTitleBar()
    {
        // Set the Title
        TextView textView = (TextView)findViewById(R.id.tv_TitleBarText);
        textView.setText(R.string.paymentDetailsListTtile);
        // Back button
        ImageView imageView = (ImageView)findViewById(R.id.iv_TitleBarBack);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    
    /**
     * Page-selected callback of the pager listener. It keeps the tab colours and the indicator in
     * step with swipes.
     */
    @Override
    public void onPageSelected(int position)
    {
        selectTab(position);
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
    
    @Override
    public void onClick(View v)
    {
        // Clicking a tab label goes through the same path as swiping, so both stay consistent.
        switch (v.getId())
        {
            case R.id.recentThreeMonthTV:
                selectTab(0);
                break;
            
            case R.id.threeMonthAgoTV:
                selectTab(1);
                break;
            
            case R.id.iv_TitleBarBack:
                finish();
                break;
            
            default:
                break;
        }
    }
}
