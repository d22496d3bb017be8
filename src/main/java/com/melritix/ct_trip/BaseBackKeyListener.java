/*
 * Dialog key listener that BaseActivity installs on its choice dialog so that the back key does
 * not dismiss it.
 */
package com.melritix.ct_trip;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BaseBackKeyListener implements DialogInterface.OnKeyListener {

    final BaseActivity baseActivity;
    
    BaseBackKeyListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is consumed; other keys and repeated back
        // events return false and get the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
