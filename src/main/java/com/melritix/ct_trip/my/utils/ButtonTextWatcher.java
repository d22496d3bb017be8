/*
 * Re-applies the empty-versus-filled button style after every change to one EditText. Non-empty
 * text makes the button clickable with an orange background and white text. Empty text makes it
 * unclickable and grey, with the text colour. ButtonStyler sets the same state once before
 * registering this watcher.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.melritix.hybird.nj.R;

class ButtonTextWatcher implements TextWatcher {
    private final EditText editText;
    private final Button button;
    private final Context context;

    ButtonTextWatcher(EditText editText, Button button, Context context) {
        this.editText = editText;
        this.button = button;
        this.context = context;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This reads the field itself rather than the Editable argument, which holds the same text
        // after a change.
        if (!"".equals(editText.getText().toString())) {
            button.setClickable(true);
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_orange));
            button.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            button.setClickable(false);
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_grey));
            button.setTextColor(context.getResources().getColor(R.color.text));
        }
    }

    /**
     * Only afterTextChanged does any work, because the state is recomputed from the final text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
