/*
 * Callback contract for a loading view: either an action tagged with its source, or a retry
 * request.
 */
package com.melritix.ct_trip.common.click;

public interface LoadingListener {
	public void onAction(String from);

	public void onRetry();
}
