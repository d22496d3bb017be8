/*
 * Single-method listener that a caller invokes once some operation has completed.
 */
package com.melritix.ct_trip.tk.callback;

public interface CompleteCallback {
	void onComplete();
}
