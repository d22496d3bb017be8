/*
 * Turns a tap on a phone list row into the dialer. The row position indexes phoneNumbers, so the
 * array must line up with the list rows.
 */
package com.melritix.ct_trip.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PhoneDialListener implements AdapterView.OnItemClickListener {

	final BusStationDetailActivity activity;
	private final Dialog dialog;
	private final String[] phoneNumbers;

	PhoneDialListener(BusStationDetailActivity activity, Dialog dialog,
			String[] phoneNumbers) {
		this.activity = activity;
		this.dialog = dialog;
		this.phoneNumbers = phoneNumbers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The dialog closes first. ACTION_DIAL opens the dialer with the number filled in but does
		// not place the call.
		dialog.dismiss();
		Uri uri = Uri.parse("tel:" + phoneNumbers[position]);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(it);
	}
}
