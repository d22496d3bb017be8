/*
 * Mirrors the page's load progress into the detail screen's progress bar; at 100 it hides the bar
 * and reveals the title and time views.
 */
package com.melritix.ct_trip.my;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AnnouncementDetailChromeClient extends WebChromeClient {
	final AnnouncementDetailActivity activity;
	
	public AnnouncementDetailChromeClient(AnnouncementDetailActivity context) {
		super();
		
		activity = context;
	}

	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			activity.progressBar.setVisibility(View.GONE);
			activity.detailTitleView.setVisibility(View.VISIBLE);
			activity.detailTimeView.setVisibility(View.VISIBLE);
		} else {
			// Shows the bar again when a new load starts after an earlier one finished and hid it.
			if (activity.progressBar.getVisibility() == View.GONE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(progress);
		}
		super.onProgressChanged(view, progress);
	}
}
