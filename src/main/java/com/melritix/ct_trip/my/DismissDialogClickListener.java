/*
 * Click listener that dismisses the activity's chooseDialog, which it reads at click time, so the
 * dialog must exist by then.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final MemberInfoActivity activity;

	DismissDialogClickListener(MemberInfoActivity activity) {
	    this.activity = activity;
	  }

	public void onClick(View v) {
		this.activity.chooseDialog.dismiss();
	}
}
