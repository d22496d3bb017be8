/*
 * Single-method listener invoked to ask the implementer to reload its data.
 */
package com.melritix.ct_trip.tk.callback;

public interface RefreshCallback {
	void onRefresh();
}
