/*
 * Used as the avatar choice dialog's listener on MyActivity: it closes the dialog, then item 1
 * opens the gallery and any other item opens the camera.
 */
package com.melritix.ct_trip.my;

import android.content.DialogInterface;

class ProfileAvatarListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    ProfileAvatarListener(MyActivity activity) {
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
