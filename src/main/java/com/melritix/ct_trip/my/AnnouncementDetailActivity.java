/*
 * Displays one announcement passed in through intent extras: title goes to the title bar,
 * detail_title and detail_time go to two header views, and detail_data is loaded as a URL in the
 * WebView. When a URL is given, a thin horizontal progress bar is added as a child of the WebView
 * and AnnouncementDetailChromeClient is attached alongside it. AnnouncementWebViewClient is set as
 * the page client in every case. The back key steps back through web history before it closes the
 * screen.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.hybird.nj.R;

/**
 * 公告详情
 *
 */
public class AnnouncementDetailActivity extends BaseActivity {
	
	private String title;
	private String detailTitle;
	private String detailTime;
	private String detailData;
	TextView detailTitleView;
	TextView detailTimeView;
	WebView webView;
	
	ProgressBar progressBar;
	
	/**
	 * Built with this activity when the activity object is constructed, before onCreate runs; it
	 * is attached to the WebView even when no URL is passed.
	 */
	private WebViewClient webViewClient= new AnnouncementWebViewClient(this);
	
	//加载数据
	final void initViews() {
		
		initTitleBarBackBtn(new AnnouncementDetailBackListener(this));
		webView = (WebView) findViewById(R.id.webView1);
		detailTitleView = (TextView) findViewById(R.id.detail_title);
		detailTimeView = (TextView) findViewById(R.id.detail_time);
		
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		detailTitle = intent.getStringExtra("detail_title");
		detailTime = intent.getStringExtra("detail_time");
		detailData = intent.getStringExtra("detail_data");
		// Bold is set on the paint, so it applies to whatever text is set afterwards.
		detailTitleView.getPaint().setFakeBoldText(true); // 设置为加粗 
		
		if (title != null) {
			setTitleBarText(title);
		}
		if (detailTitle != null) {
			detailTitleView.setText(detailTitle);
		}
		if (detailTime != null) {
			detailTimeView.setText(detailTime);
		}
		
		// Both header views are hidden whatever the intent carried, so only the title bar shows
		// the passed title on screen.
		detailTitleView.setVisibility(android.view.View.GONE);
		detailTimeView.setVisibility(android.view.View.GONE);
		
		//进度条
		progressBar = new ProgressBar(context, null,android.R.attr.progressBarStyleHorizontal);
		// WebView extends AbsoluteLayout, so these params put the bar at x 0, y 0, at full width
		// and a fixed height of 10 pixels along the top edge.
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,10,0,0);
		progressBar.setLayoutParams(layoutParams);
		
		Drawable drawable= context.getResources().getDrawable(R.drawable.custom_web_progress_style);
		progressBar.setProgressDrawable(drawable);
		
		webView.setWebViewClient(webViewClient);
		
		//App内打开网页
		if (detailData != null) {			
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			//把进度条加在WebView上
			webView.addView(progressBar);
			webView.setWebChromeClient(new AnnouncementDetailChromeClient(this));
			webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);//适应网页大小
			webSettings.setLoadWithOverviewMode(true); //缩小内容以适应屏幕宽度
			webSettings.setDomStorageEnabled(true);
			webView.loadUrl(detailData);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement_detail);
		// 加载数据
		initViews();
	}
    
    //实现返回网页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back first steps through the WebView's history, and only when there is none does it
        // finish the activity; other keys return false and keep their default handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();  
            return true;  
          }  
          if (keyCode == KeyEvent.KEYCODE_BACK) {  
            this.finish();  
          }  
          return false;  
   } 
	
	
}
