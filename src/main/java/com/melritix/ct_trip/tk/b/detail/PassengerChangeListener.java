/*
 * Callback the host activity implements to receive the price panel's submit tap.
 */
package com.melritix.ct_trip.tk.b.detail;

public interface PassengerChangeListener {
	public void submit();
}
