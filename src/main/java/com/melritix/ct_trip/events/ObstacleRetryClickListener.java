/*
 * Retry action for the 104/109 error view. It does the same reload as the network retry: it shows
 * the loading view, hides the error view and starts a fresh AdsLoader that posts to the activity's
 * handler.
 */
package com.melritix.ct_trip.events;

import android.view.View;

import com.melritix.ct_trip.home.time.AdsLoader;

class ObstacleRetryClickListener implements View.OnClickListener {

	final EventsHandler handler;

	ObstacleRetryClickListener(final EventsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {

		handler.activity.loadingView.setVisibility(View.VISIBLE);

		handler.activity.setErrorDisplay(View.GONE);

		// The loader is assigned before loading starts, since the success case reads from whatever
		// adsLoader the activity currently holds.
		handler.activity.adsLoader = new AdsLoader(handler.activity,
				handler.activity.handler);

		handler.activity.adsLoader.loadAds("");

	}
}
