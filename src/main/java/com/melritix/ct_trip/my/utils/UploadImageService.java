/*
 * Each start decodes the avatar written by ImageUtils.saveBitmap, from the same path built from
 * Constant.ICONIMAGEPATH and Constant.userName. It passes the bitmap to ImageUploader along with
 * an UploadImageHandler bound to this service. The two path builds must stay in step, because
 * decodeFile returns null for a missing file.
 */
package com.melritix.ct_trip.my.utils;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.melritix.ct_trip.utils.Constant;

/**
 * Uploads the avatar saved by ImageUtils.saveBitmap in the background; UploadImageHandler stops
 * the service when the upload ends.
 */
public class UploadImageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bitmap bitmap = BitmapFactory.decodeFile(Constant.ICONIMAGEPATH + Constant.userName
                + "/avatarImg.png");
        new ImageUploader(this, new UploadImageHandler(this)).uploadImage(bitmap);
        // If the process is killed mid-upload, the service is not restarted.
        return START_NOT_STICKY;
    }
}
