/*
 * Closes the activity's chooseDialog and then finishes the activity when the button of the "cancel
 * succeeded" dialog is tapped. If the dialog is missing or already hidden, the tap does nothing.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.view.View;

class CancelSuccessDismissListener implements android.view.View.OnClickListener {

	final CancelRefundFinishHandler dialogFragment;

	CancelSuccessDismissListener(CancelRefundFinishHandler cancelRefundFinishHandler) {

		this.dialogFragment = cancelRefundFinishHandler;

	}

	@Override
	public void onClick(View v) {
		if (dialogFragment.activity.chooseDialog != null
				&& dialogFragment.activity.chooseDialog.isShowing()) {
			dialogFragment.activity.chooseDialog.dismiss();
			dialogFragment.activity.finish();
		}

	}

}
