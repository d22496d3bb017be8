/*
 * On click, dismisses the activity's choose dialog, turns auto loading off and resets the page
 * number to 1, then asks orderListLoader to reload the order list with "1" and true.
 */
package com.melritix.ct_trip.orders;

import android.view.View;

class ChooseDialogConfirmListener implements
	android.view.View.OnClickListener {

	final MyOrderActivity activity;

	ChooseDialogConfirmListener(MyOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.chooseDialog.dismiss();
		activity.autoLoad = false;
		activity.pageNo = 1;
		activity.orderListLoader.loadOrderList("1", true);
	}
}
