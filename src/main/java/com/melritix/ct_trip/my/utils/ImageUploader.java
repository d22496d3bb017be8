/*
 * Holds the context and handler for avatar uploads and starts one ImageUploadThread per
 * uploadImage call; results come back only as handler messages 102, 103 or 104, not as stored
 * fields.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class ImageUploader extends JsonParseBaseUtil {
    Handler handler;
    Context context;
    private String imageName;

    public ImageUploader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.setImageName("");
    }

    public void uploadImage(Bitmap bitmap) {
        new ImageUploadThread(this, bitmap).start();
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
