/*
 * Turns the avatar uploader's result messages into toasts on AvatarActivity. Code 103 counts as
 * success: it publishes the local avatar path in Constant.userImgAddress and calls the activity's
 * onUploadSuccess hook. Codes 102 and 104 both show the same upload-failed toast, and any other
 * code is ignored.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melritix.ct_trip.utils.Constant;

class AvatarUploadHandler extends Handler {
    final AvatarActivity activity;

    AvatarUploadHandler(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 102:
                // The application context is used for the toast rather than the activity.
                Toast.makeText(activity.getApplicationContext(), "上传头像失败", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 103:
                Toast.makeText(activity.getApplicationContext(), "上传头像成功", Toast.LENGTH_SHORT)
                        .show();
                String path = "file://" + Constant.ICONIMAGEPATH
                        + Constant.userName + "/avatarImg.png";
                // Stored in a global so other screens that read Constant.userImgAddress pick up
                // the new avatar.
                com.melritix.ct_trip.utils.Constant.userImgAddress = path;
                activity.onUploadSuccess();
                break;
            case 104:
                Toast.makeText(activity.getApplicationContext(), "上传头像失败", Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
    }
}
