/*
 * Turns a tap in a list of phone numbers into a dialer launch. The chooser dialog is closed first,
 * then the number at the tapped position is wrapped in a tel: URI for ACTION_DIAL.
 */
package com.melritix.ct_trip.tk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PhoneItemClickListener implements AdapterView.OnItemClickListener {

    final TripsDetailActivity activity;

    private final Dialog dialog;
    private final String[] phoneNumbers;

    PhoneItemClickListener(TripsDetailActivity activity, Dialog dialog, String[] phoneNumbers) {
        this.activity = activity;
        this.dialog = dialog;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        dialog.dismiss();
        // position indexes phoneNumbers directly, so the list must show the numbers in the same
        // order as the array.
        Uri uri = Uri.parse("tel:" + phoneNumbers[position]);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);

        activity.startActivity(intent);
    }
}
