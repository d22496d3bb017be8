/*
 * Dismisses the dialog it was built with whenever the view it listens to is clicked.
 */
package com.melritix.ct_trip.home;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final BusStationDetailActivity activity;
	private final Dialog dialog;

	DialogDismissListener(BusStationDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
