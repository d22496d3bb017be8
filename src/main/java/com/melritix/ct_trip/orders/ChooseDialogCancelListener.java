/*
 * Dismisses the activity's choose dialog on click and changes no order-list state, unlike the
 * confirm listener.
 */
package com.melritix.ct_trip.orders;

import android.view.View;

class ChooseDialogCancelListener implements
	android.view.View.OnClickListener {

	final MyOrderActivity activity;

	ChooseDialogCancelListener(MyOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.chooseDialog.dismiss();

	}

}
