/*
 * Click handler for the lock dialog shown after the fifth wrong pay password: it closes the
 * dialog, then greys out and disables the submit button of RedPacketMainFragment.
 */
package com.melritix.ct_trip.tk.redpacket;

import android.view.View;

import com.melritix.hybird.nj.R;

class PayPwdLockDialogListener implements View.OnClickListener {
	final PayPwdHandler payHandler;

	PayPwdLockDialogListener(PayPwdHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public void onClick(View v) {
		payHandler.fragment.getTtsActivity().hideChooseDialog();
		payHandler.fragment.submitButton
				.setBackgroundResource(R.drawable.btn_grey);

		payHandler.fragment.submitButton
				.setTextColor(payHandler.fragment.getResources().getColor(R.color.black));
		// setEnabled is separate from the clickable flag that
		// RedPacketMainFragment.afterTextChanged toggles, so later typing does not re-enable the
		// button.
		payHandler.fragment.submitButton.setEnabled(false);
	}
}
