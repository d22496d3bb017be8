/*
 * Switches the reset screen's password field between plain and masked text as the show-password
 * box is toggled: checked shows the characters and unchecked hides them. In both cases
 * PasswordChecker then moves the cursor to the end of the text.
 */
package com.melritix.ct_trip.my;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.melritix.ct_trip.my.utils.PasswordChecker;

class PasswordVisibilityListener implements OnCheckedChangeListener{
	final ResetPasswordFragment outerRef;
	PasswordVisibilityListener(ResetPasswordFragment ref) {
		super();
		outerRef = ref;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (buttonView.isChecked()) {
			outerRef.passwordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			PasswordChecker.moveCursorToEnd(outerRef.passwordInput);
		} else {
			outerRef.passwordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			PasswordChecker.moveCursorToEnd(outerRef.passwordInput);
		}
	}
}
