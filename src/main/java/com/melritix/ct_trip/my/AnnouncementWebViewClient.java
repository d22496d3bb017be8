/*
 * Shows the announcement detail activity's error view and attaches a retry click listener in two
 * cases: when a page starts loading while the network check fails, and when the WebView reports a
 * load error. Each case installs a different retry listener class.
 */
package com.melritix.ct_trip.my;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melritix.ct_trip.utils.NetWorkUtils;

/**
 * 公告详情页的 WebViewClient，网络不可用或加载出错时显示错误页
 */
class AnnouncementWebViewClient extends WebViewClient {

	/**
	 * This is the activity whose error view and click listener this client changes. It is fixed at
	 * construction.
	 */
	final AnnouncementDetailActivity activity;

	AnnouncementWebViewClient(AnnouncementDetailActivity pActivity) {
		this.activity = pActivity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The check runs at the start of every page load, so going offline shows the error view
		// before any load error is reported.
		if (NetWorkUtils.checkEnable(activity) == false) {
			activity.setErrorDisplay(View.VISIBLE);
			activity.setErrorDisplayClickListener(new ErrorRetryListener(this));
		}

	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.setErrorDisplay(View.VISIBLE);
		activity.setErrorDisplayClickListener(new RetryClickListener3(this));
	}
}
