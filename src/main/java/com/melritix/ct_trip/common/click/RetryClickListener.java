/*
 * Click handler that asks the host fragment's loading listener to retry, whichever view was
 * clicked.
 */
package com.melritix.ct_trip.common.click;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
	final PriceRowFragment host;

	RetryClickListener(final PriceRowFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(final View v) {
		host.loadingListener.onRetry();
	}
}
