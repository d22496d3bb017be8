/*
 * Bitmap helpers for the avatar. One scales a bitmap to an exact size. The other writes the avatar
 * as a PNG into a per-user folder under Constant.ICONIMAGEPATH, where UploadImageService reads it
 * back.
 */
package com.melritix.ct_trip.my.utils;

import android.graphics.Bitmap;

import com.melritix.ct_trip.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Filtering is on and the aspect ratio is not kept, e.g. 400x300 scaled to 100x100 is
        // stretched.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Saves the avatar as the file that the upload handlers point userImgAddress to.
     */
    public static void saveBitmap(Bitmap bitmap) {
        File dir = new File(Constant.ICONIMAGEPATH + Constant.userName);
        // The result is ignored; an existing folder is left as is.
        dir.mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(new File(dir, "avatarImg.png"));
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            // Write errors are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
