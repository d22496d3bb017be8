/*
 * Checked exception that wraps any failure from NetworkClient requests and keeps the original as
 * its cause.
 */
package com.melritix.ct_trip.update;

public class NetworkException extends Exception {
	public NetworkException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
