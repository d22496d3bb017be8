/*
 * Handler for the second button on flag-1 update dialogs: dismisses the dialog and clears
 * Constant.isShowUpdateInfoFirst, which suppresses later non-forced dialogs from CheckUpdateTask.
 */
package com.melritix.ct_trip.update;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class SkipUpdateListener implements View.OnClickListener {
	final CheckUpdateTask task;
	
	SkipUpdateListener(CheckUpdateTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		task.checker.dialog.dismiss();
		Constant.isShowUpdateInfoFirst = false;
	}
}
