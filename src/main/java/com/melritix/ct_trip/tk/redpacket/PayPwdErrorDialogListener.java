/*
 * Click handler for the dialog shown when the pay-password check returns an empty result: it
 * closes the dialog, then greys out and disables the submit button of the handler's
 * RedPacketMainFragment.
 */
package com.melritix.ct_trip.tk.redpacket;

import android.view.View;

import com.melritix.hybird.nj.R;

class PayPwdErrorDialogListener implements View.OnClickListener{
	final PayPwdHandler payHandler;
	PayPwdErrorDialogListener(PayPwdHandler payHandler) {
		this.payHandler = payHandler;
	}
	@Override
	public void onClick(View arg0) {
		payHandler.fragment.getTtsActivity().hideChooseDialog();
		payHandler.fragment.submitButton
				.setBackgroundResource(R.drawable.btn_grey);

		payHandler.fragment.submitButton
				.setTextColor(payHandler.fragment.getResources().getColor(R.color.black));
		payHandler.fragment.submitButton.setEnabled(false);
	}
}
