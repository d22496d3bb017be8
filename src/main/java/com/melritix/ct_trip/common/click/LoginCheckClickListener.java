/*
 * Forwards a click to the host fragment's loading listener, passing the host's fromType as the
 * source.
 */
package com.melritix.ct_trip.common.click;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class LoginCheckClickListener implements View.OnClickListener {

	final PriceRowFragment host;

	LoginCheckClickListener(final PriceRowFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(final View v) {
		// When the user id is empty, only the coupon, withchildren and redpacket source types are
		// forwarded, and any other type makes the click do nothing. When the id is not empty,
		// every type is forwarded.
		if ("".equals(Constant.userId)) {
			if ("coupon".equals(host.fromType)) {
				host.loadingListener.onAction(host.fromType);
			} else if ("withchildren".equals(host.fromType)) {
				host.loadingListener.onAction(host.fromType);
			} else if ("redpacket".equals(host.fromType)) {
				host.loadingListener.onAction(host.fromType);
			}

		} else {
			host.loadingListener.onAction(host.fromType);
		}
	}
}
