/*
 * Click listener that closes the activity's chooseDialog; it serves as the cancel button of the
 * phone verification dialog.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

	final MyAccountInfoActivity activity;

	DismissDialogListener(MyAccountInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.chooseDialog.dismiss();
	}
}
