/*
 * Click handler that hides the error display of the activity held by AnnouncementWebViewClient and
 * reloads that activity's web view.
 */
package com.melritix.ct_trip.my;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener3 implements OnClickListener {
	final AnnouncementWebViewClient host;

	RetryClickListener3(AnnouncementWebViewClient host) {
		super();
		this.host = host;
	}

	@Override
	public void onClick(View vv) {
		host.activity.setErrorDisplay(View.GONE);
		host.activity.webView.reload();
	}
}
