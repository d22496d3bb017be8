/*
 * Keeps the subscription screen's send-code button in step with the phone field. The button is
 * blue and enabled when the field has text and the button still shows its initial send label;
 * otherwise it is grey and disabled.
 */
package com.melritix.ct_trip.tk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melritix.hybird.nj.R;

class PhoneTextWatcher implements TextWatcher {

    final SubscribeActivity activity;

    PhoneTextWatcher(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The label check stops typing from re-enabling the button while it shows the resend
        // countdown text.
        if (activity.phoneEdit.getText().length() > 0
                && "发送校验码".equals(activity.confirmButton.getText().toString())) {
            activity.confirmButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue));
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_grey));
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
