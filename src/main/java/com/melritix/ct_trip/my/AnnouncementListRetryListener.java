/*
 * Retry from the network-error view: it hides the error, shows loading, and requests page 1 with
 * clearExisting set so the whole list is replaced.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class AnnouncementListRetryListener implements View.OnClickListener {
	final AnnouncementListHandler handler;
	
	AnnouncementListRetryListener(AnnouncementListHandler context) {
		handler = context;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);
		// load data
		handler.activity.clearExisting = true;
		handler.activity.pageIndex = 1;
		// load data
		handler.activity.loader.loadAnnouncements("" + handler.activity.pageIndex, handler.activity.clearExisting);
	}
}
