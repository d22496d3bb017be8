/*
 * Retry listener installed for message 104. It calls setErrorDisplay(8) on the activity, then
 * re-queries member info for Constant.userId. Its steps match RetryClickListener.
 */
package com.melritix.ct_trip.my;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class ErrorRetryClickListener implements View.OnClickListener {
	final MemberInfoHandler handler;

	ErrorRetryClickListener(MemberInfoHandler handler) {
	    this.handler = handler;
	  }

	public void onClick(View v) {
		this.handler.activity.setErrorDisplay(8);
	    this.handler.activity.memberLoader.queryMemberInfo(Constant.userId);
	}
}
