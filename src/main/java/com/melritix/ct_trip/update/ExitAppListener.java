/*
 * Second-button handler for forced updates that dismisses the checker's dialog and then ends the
 * whole process with System.exit(0).
 */
package com.melritix.ct_trip.update;

import android.view.View;

class ExitAppListener implements View.OnClickListener {
	final CheckUpdateTask task;

	ExitAppListener(CheckUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.checker.dialog.dismiss();
		System.exit(0);
	}
}
