/*
 * Retry from the data-error view of the visitors list: it hides the error, shows loading and calls
 * loadVisitors again.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class CommonVisitorsListDataErrorRetryListener implements View.OnClickListener {
	final CommonVisitorsListHandler handler;
	
	CommonVisitorsListDataErrorRetryListener(CommonVisitorsListHandler context) {
		handler = context;
	}

	@Override
	public void onClick(View arg0) {
		handler.activity.loadingLayout.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);
		// load data
		handler.activity.loadVisitors();
	}
}
