/*
 * Dialog's first-button handler: dismisses the checker's current dialog, then opens the stored
 * download URL.
 */
package com.melritix.ct_trip.update;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
	final UpdateChecker updateChecker;
	DownloadClickListener(UpdateChecker updateChecker) {
		this.updateChecker = updateChecker;
	}
	
	@Override
	public void onClick(View v) {
		updateChecker.dialog.dismiss();
		updateChecker.openDownloadPage();
	}
}
