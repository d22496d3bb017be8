/*
 * Callback receiving the mobile number picked from a contact row.
 */
package com.melritix.ct_trip.tk.adapter;

public interface ContactSelectListener {
	public void onContactSelected(String mobileNumber);
}
