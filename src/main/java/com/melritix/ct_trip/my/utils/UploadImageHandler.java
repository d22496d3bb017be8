/*
 * Reacts to avatar-upload results on its Looper's thread: 102 and 104 both show the failure toast,
 * while 103 shows success and points Constant.userImgAddress at the local avatarImg.png file for
 * the current user; every handled code then calls stopSelf on the service.
 */
package com.melritix.ct_trip.my.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melritix.ct_trip.utils.Constant;

class UploadImageHandler extends Handler {
    final UploadImageService service;

    UploadImageHandler(UploadImageService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 102, 103 and 104 are ignored and leave the service running.
        switch (msg.what) {
            case 104:// 失败
                Toast.makeText(service.getApplicationContext(), "上传头像失败",
                        Toast.LENGTH_SHORT).show();
                service.stopSelf();
                break;
            case 102:// 连接出错
                Toast.makeText(service.getApplicationContext(), "上传头像失败",
                        Toast.LENGTH_SHORT).show();
                service.stopSelf();
                break;
            case 103:
                Toast.makeText(service.getApplicationContext(), "上传头像成功",
                        Toast.LENGTH_SHORT).show();
                Constant.userImgAddress = "file://"+ Constant.ICONIMAGEPATH + Constant.userName
                        + "/" + "avatarImg" + ".png";
                service.stopSelf();
                break;
            default:
                break;
        }
    }
}
