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
 * Refund records of the user, shown in two pages: the recent three months and the time before.
 */
public class MyAccountRefundRecordListActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener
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
    
    /** Initialize the view, the pages and the tab indicator animations. */
    private void initViews()
    {
        recentThreeMonthTv= (TextView)findViewById(R.id.recentThreeMonthTV);
        threeMonthAgoTv= (TextView)findViewById(R.id.threeMonthAgoTV);
        recentThreeMonthTv.setOnClickListener(this);
        threeMonthAgoTv.setOnClickListener(this);
        indicator = (ImageView)findViewById(R.id.changeTabIndicator);
        
        viewPager = (ViewPager)findViewById(R.id.refundHistoryVP);
        fragments.add(new RefundRecordFragment(TimeRange2.RECENT_THREE_MONTH));
        fragments.add(new RefundRecordFragment(TimeRange2.THREE_MONTH_AGO));
        pagerAdapter = new RefundPagerAdapter(this.getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Measured once per screen, which also sets the indicator's image matrix.
        if (tabIndicatorOffset == 0)
        {
            // Gets the drawable resource bar_blue2 width
            tabIndicatorOffset = BitmapFactory.decodeResource(this.getResources(), R.drawable.bar_blue2).getWidth();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Margin on each side of the indicator within half of the screen
            int bmpW = (dm.widthPixels / 2 - tabIndicatorOffset) / 2;
            Matrix matrix = new Matrix();
            matrix.postTranslate( bmpW,0);
            indicator.setImageMatrix( matrix);
            // Distance between the tabs = picture width + margin * 2
            tabIndicatorOffset = tabIndicatorOffset + bmpW * 2;
        }
        // Both animations start from the indicator's initial position. Fill-after holds the
        // indicator on the selected tab.
        toFirstTabAnimation= new TranslateAnimation(tabIndicatorOffset, 0, 0, 0);//平移动画
        toFirstTabAnimation.setFillAfter( true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
        toFirstTabAnimation.setDuration( 200);//动画持续时间0.2秒
        toSecondTabAnimation= new TranslateAnimation( 0, tabIndicatorOffset, 0, 0);//平移动画
        toSecondTabAnimation.setFillAfter( true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
        toSecondTabAnimation.setDuration( 200);//动画持续时间0.2秒
    }

    /** Select tab. 0 for the data of the last three months, 1 for the data before.
     * @param id Page ID: 0-1
     */
    private void selectTab( int id)
    {
        // Changing the page fires the page-selected callback, so selectTab is called again and the
        // animation restarts at the same end point.
        viewPager.setCurrentItem( id);
        
        // Any id other than 0 selects the second tab.
        if( id==0)
        {// recent three months
            recentThreeMonthTv.setTextColor( this.getResources().getColor( R.color.blue_text));
            threeMonthAgoTv.setTextColor( this.getResources().getColor( R.color.text_tab));
            indicator.startAnimation( toFirstTabAnimation);
        }
        else
        {// 3 months before
            recentThreeMonthTv.setTextColor( this.getResources().getColor( R.color.text_tab));
            threeMonthAgoTv.setTextColor( this.getResources().getColor( R.color.blue_text));
            indicator.startAnimation( toSecondTabAnimation);
        }
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_refund_record);
        initTitleBar();
        initViews();
    }
    
    public void initTitleBar()
    {
        // Set the Title
        TextView textView= (TextView)this.findViewById( R.id.tv_TitleBarText);
        textView.setText(R.string.refundRecordTtile);
        // Back button
        ImageView imageView= (ImageView)this.findViewById( R.id.iv_TitleBarBack);
        imageView.setVisibility( View.VISIBLE);
        imageView.setOnClickListener( this);
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels)
    {        
    }
    
    /**
     * Page-selected callback of the pager listener. It keeps the tab labels and the indicator in
     * step with swipes.
     */
    @Override
    public void onPageSelected( int position)
    {
        selectTab( position);
    }
    
    @Override
    public void onPageScrollStateChanged( int state)
    {        
    }
    
    @Override
    public void onClick(View v)
    {
        // Tab clicks reuse selectTab, the same path as swipes, so both stay consistent.
        switch( v.getId())
        {
            case R.id.recentThreeMonthTV:
                selectTab( 0);
                break;
            
            case R.id.threeMonthAgoTV:
                selectTab( 1);
                break;

            case R.id.iv_TitleBarBack:
                finish();
                break;
            
            default:
                break;
        }
    }
}
