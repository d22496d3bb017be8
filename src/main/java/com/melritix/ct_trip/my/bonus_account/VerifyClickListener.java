/*
 * Confirm action of the verification dialog: it opens MemberInfoModifyActivity with jumpflag 2,
 * then closes chooseDialog.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.my.MemberInfoModifyActivity;

class VerifyClickListener implements android.view.View.OnClickListener {

	final MyAccountInfoActivity activity;

	VerifyClickListener(MyAccountInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {

		Intent i = new Intent(activity, MemberInfoModifyActivity.class);
	    i.putExtra("jumpflag", 2);
	    activity.startActivity(i);

	    // Still runs after startActivity, because that call returns at once and the new page
	    // appears later.
	    activity.chooseDialog.dismiss();
	}
}
