/*
 * Click handler for the dialog's login choice: it starts LoginActivity from the register
 * fragment's activity and then finishes that activity, so the registration screen is closed behind
 * the login screen.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;

class LoginClickListener implements android.view.View.OnClickListener {
	final RegisterHandler handler;

	LoginClickListener(RegisterHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		Intent intent =  new Intent();
		intent.setClass(handler.fragment.getActivity(), LoginActivity.class);
		handler.fragment.getActivity().startActivity(intent);
		((BaseActivity)handler.fragment.getActivity()).finish();
	}

}
