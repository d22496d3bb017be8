/*
 * Opens MemberInfoModifyActivity with extra "jumpflag" set to 2, then dismisses the chooseDialog.
 * The dialog is closed after startActivity, so the field must still hold the dialog at click time.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;

class ModifyInfoClickListener implements View.OnClickListener {
	final MemberInfoActivity activity;

	ModifyInfoClickListener(MemberInfoActivity activity) {
	    this.activity = activity;
	  }

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, MemberInfoModifyActivity.class);
		intent.putExtra("jumpflag", 2);
		this.activity.startActivity(intent);
		this.activity.chooseDialog.dismiss();
	}
}
