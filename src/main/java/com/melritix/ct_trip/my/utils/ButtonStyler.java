/*
 * Makes a button's look and clickability follow whether an EditText is empty. It applies the rule
 * once now and then again on every edit through a ButtonTextWatcher.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.melritix.hybird.nj.R;

public class ButtonStyler {
    public static void apply(Context context, EditText editText, Button button) {
        // Only the empty string counts as empty, so whitespace such as " " enables the orange,
        // clickable style.
        if (!"".equals(editText.getText().toString())) {
            button.setClickable(true);
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_orange));
            button.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            button.setClickable(false);
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_grey));
            button.setTextColor(context.getResources().getColor(R.color.text));
        }
        // Each call adds another watcher, so calling apply twice on the same field leaves two
        // watchers applying the same rule.
        editText.addTextChangedListener(new ButtonTextWatcher(editText, button, context));
    }
}
