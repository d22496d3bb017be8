/*
 * Retry listener installed for message 102. It calls setErrorDisplay(8) on the activity and
 * re-queries member info for Constant.userId, doing the same as ErrorRetryClickListener.
 */
package com.melritix.ct_trip.my;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class RetryClickListener implements View.OnClickListener {
	final MemberInfoHandler handler;

	RetryClickListener(MemberInfoHandler handler) {
	    this.handler = handler;
	  }

	public void onClick(View v) {
		this.handler.activity.setErrorDisplay(8);
	    this.handler.activity.memberLoader.queryMemberInfo(Constant.userId);
	}
}
