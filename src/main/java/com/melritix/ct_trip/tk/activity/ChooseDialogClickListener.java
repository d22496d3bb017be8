/*
 * Handles clicks in OrderFillinActivity's two-button choose dialog. The first button only hides
 * the dialog, while the second finishes the activity and then hides the dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.hybird.nj.R;

class ChooseDialogClickListener implements View.OnClickListener {
	final OrderFillinActivity activity;

	ChooseDialogClickListener(OrderFillinActivity orderFillinActivity) {
		this.activity = orderFillinActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_common_choose_first:
			activity.chooseDialog.hide();
			break;

		case R.id.dialog_common_choose_second:
			activity.finish();
			activity.chooseDialog.hide();
			break;

		default:
			break;
		}
	}
}
