/*
 * Back control for the announcement detail screen: steps back through the web view's history and
 * closes the screen only when no history remains.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class AnnouncementDetailBackListener implements View.OnClickListener {
	final AnnouncementDetailActivity activity;
	
	AnnouncementDetailBackListener(AnnouncementDetailActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
