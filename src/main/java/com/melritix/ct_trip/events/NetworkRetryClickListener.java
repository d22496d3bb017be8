/*
 * Retry action for the network error view. It shows the loading view again, hides the error, and
 * starts a fresh AdsLoader whose results return to the activity's handler.
 */
package com.melritix.ct_trip.events;

import android.view.View;

import com.melritix.ct_trip.home.time.AdsLoader;

class NetworkRetryClickListener implements View.OnClickListener {

	final EventsHandler handler;

	NetworkRetryClickListener(final EventsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingView.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(View.GONE);

		// The new loader must be stored on the activity, because the 103 case reads its ads from
		// activity.adsLoader.
		handler.activity.adsLoader = new AdsLoader(handler.activity,
				handler.activity.handler);
		handler.activity.adsLoader.loadAds("");
	}
}
