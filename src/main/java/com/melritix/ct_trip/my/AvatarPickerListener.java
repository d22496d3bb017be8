/*
 * Acts as a choice dialog's click handler: it closes the dialog, then item 1 opens
 * AvatarActivity's gallery picker and any other item opens its camera.
 */
package com.melritix.ct_trip.my;

import android.content.DialogInterface;

class AvatarPickerListener implements DialogInterface.OnClickListener {
    final AvatarActivity activity;

    AvatarPickerListener(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 1) {
            activity.openGallery();
        } else {
            activity.openCamera();
        }
    }
}
