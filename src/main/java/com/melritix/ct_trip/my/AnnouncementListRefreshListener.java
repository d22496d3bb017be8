/*
 * Reloads the announcement list from the data-error view: it hides the error, shows loading and
 * requests page 1.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class AnnouncementListRefreshListener implements View.OnClickListener {
	final AnnouncementListHandler handler;
	
	AnnouncementListRefreshListener(AnnouncementListHandler context) {
		handler = context;
	}

	@Override
	public void onClick(View arg0) {
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);

		// refresh data and clear all previous list data
		handler.activity.clearExisting = true;
		// Setting clearExisting makes the handler's case 103 take the response list instead of
		// refilling the current one.
		handler.activity.pageIndex = 1;
		// request
		handler.activity.loader.loadAnnouncements("" + handler.activity.pageIndex, handler.activity.clearExisting);
	}
}
