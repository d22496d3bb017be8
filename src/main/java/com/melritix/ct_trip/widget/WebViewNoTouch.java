package com.melritix.ct_trip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

// 不处理触摸的WebView，触摸事件交给父控件
public class WebViewNoTouch extends WebView {

	public WebViewNoTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
