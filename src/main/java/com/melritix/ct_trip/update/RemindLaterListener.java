/*
 * Handler for the second button on dialogs whose force flag is neither 1 nor 2: dismisses the
 * dialog and clears Constant.isShowUpdateInfoFirst, so CheckUpdateTask shows no further optional
 * update dialogs while that flag stays false.
 */
package com.melritix.ct_trip.update;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class RemindLaterListener implements View.OnClickListener {
	final CheckUpdateTask task;

	RemindLaterListener(CheckUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.checker.dialog.dismiss();
		Constant.isShowUpdateInfoFirst = false;
	}
}
