/*
 * Receives a nested insurance list's checkbox changes and tip requests.
 */
package com.melritix.ct_trip.tk.adapter;

public interface InsureChangeCallback {
    void onInsureChanged(int position, String insureClassId, String insureId, boolean isChecked);

    void showTip(String pkInsureClassId);
}
