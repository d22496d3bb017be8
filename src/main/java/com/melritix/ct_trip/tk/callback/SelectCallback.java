/*
 * Listener told when an item is selected or deselected, with its amount, a tag identifying it and
 * the new checked state.
 */
package com.melritix.ct_trip.tk.callback;

public interface SelectCallback {
	void onSelected(double amount, String tag, boolean isChecked);
}
