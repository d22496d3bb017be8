/*
 * Enables the subscription screen's cancelButton only while the check-code field holds text. The
 * button's background switches between the orange and grey drawables to match.
 */
package com.melritix.ct_trip.tk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melritix.hybird.nj.R;

class CodeTextWatcher implements TextWatcher {

    final SubscribeActivity activity;

    CodeTextWatcher(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s. Deleting the last character disables the button
        // again, so the button cannot be pressed with an empty code.
        if (activity.checkCodeEdit.getText().length() > 0) {
            activity.cancelButton
                    .setBackgroundDrawable(activity.getResources().getDrawable(
                            R.drawable.btn_orange));
            activity.cancelButton.setEnabled(true);
        } else {
            activity.cancelButton
                    .setBackgroundDrawable(activity.getResources().getDrawable(
                            R.drawable.btn_grey));
            activity.cancelButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
