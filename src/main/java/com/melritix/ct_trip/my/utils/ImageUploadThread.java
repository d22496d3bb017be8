/*
 * Worker thread behind ImageUploader that encodes one bitmap, posts it as an uploadPicture command
 * and reports through the loader's handler. Success means only that postBody returned: the reply
 * is logged but never parsed, so 103 is sent whatever the server answered.
 */
package com.melritix.ct_trip.my.utils;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.melritix.ct_trip.events.wxshare.utils.WXShareUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class ImageUploadThread extends Thread {
    final ImageUploader loader;
    private final Bitmap bitmap;

    ImageUploadThread(ImageUploader imageUploader, Bitmap param) {
        this.loader = imageUploader;
        this.bitmap = param;
    }

    @Override
    public void run() {
        try {
            // Base64.DEFAULT wraps the encoded text in lines, and JSONObject escapes those line
            // breaks inside the string value.
            byte[] byteImageBody = WXShareUtil.bmpToByteArray(bitmap, false);

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonParamsObject = new JSONObject();
            jsonObject
                    .put("orderSourceId", "4033")
                    .put("orderChannel", "162")
                    .put("userId", Constant.userId)
                    .put("imageName", "avatarImg.png")
                    .put("imageBody",
                            Base64.encodeToString(byteImageBody, Base64.DEFAULT));
            jsonParamsObject.put("cmd", "uploadPicture");
            jsonParamsObject.put("params", jsonObject);

            String jsonStr = loader.formatJson(jsonParamsObject.toString());
            String response;
            try {
                response = NetworkClient.getInstance(loader.context).postBody(
                        "http://service.example/mobile/mainRequest.htm", jsonStr);
                Log.d("uploadPicture", response);
            } catch (Exception e) {
                // 102 covers a failure of the network call alone; encoding or JSON-building
                // failures fall to the outer catch and give 104.
                loader.handler.sendEmptyMessage(102);
                return;
            }
            Log.d("uploadPicture", "MSG_DONE");
            loader.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            Log.d("uploadPicture", "MSG_FAIL");
            loader.handler.sendEmptyMessage(104);
        }
    }
}
