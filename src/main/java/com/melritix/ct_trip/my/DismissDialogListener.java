/*
 * Click handler for the cancel choice of the dialog that RegisterHandler shows; it reaches the
 * hosting BaseActivity through the handler's fragment and dismisses its chooseDialog.
 */
package com.melritix.ct_trip.my;

import android.view.View;

import com.melritix.ct_trip.BaseActivity;

class DismissDialogListener implements android.view.View.OnClickListener {
	final RegisterHandler handler;

	DismissDialogListener(RegisterHandler registerHandler) {
		handler = registerHandler;
	}

	@Override
	public void onClick(View view) {
		((BaseActivity)handler.fragment.getActivity()).chooseDialog.dismiss();
	}
}
