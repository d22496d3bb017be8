/*
 * Toggles whether the second registration step's password field shows its text, driven by the
 * show-password checkbox.
 */
package com.melritix.ct_trip.my;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.melritix.ct_trip.my.utils.PasswordChecker;

class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {
	final RegisterSecondFragment fragment;

	PasswordVisibilityListener2(RegisterSecondFragment secondFragment) {
		fragment = secondFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Checked shows plain text through HideReturnsTransformationMethod, and unchecked restores
		// masking with PasswordTransformationMethod. Both branches then call moveCursorToEnd on
		// the field, so the caret is placed the same way whichever direction the toggle goes.
		if (button.isChecked()) {
			fragment.passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			PasswordChecker.moveCursorToEnd(fragment.passwordEdit);
		} else {
			fragment.passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			PasswordChecker.moveCursorToEnd(fragment.passwordEdit);
		}
	}
}
