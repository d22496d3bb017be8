/*
 * Lets the user replace their avatar by taking a photo or choosing one from the gallery, cropping
 * it to a 100-pixel square, then saving and uploading it. Each step is launched with
 * startActivityForResult, and onActivityResult routes on the request code: 1 for the camera, 2 for
 * the gallery and 3 for the crop. Camera and gallery results both lead into the crop, and the crop
 * result leads into saveAvatar. The uploader is built in onCreate with AvatarUploadHandler, so
 * upload outcomes come back as handler messages on the main thread.
 */
package com.melritix.ct_trip.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.ImageUploader;
import com.melritix.ct_trip.my.utils.ImageUtils;

import java.io.File;

public class AvatarActivity extends BaseActivity {
    public String tempImagePath = "";
    /**
     * Used as a choice dialog's click listener: item 1 opens the gallery and any other item opens
     * the camera.
     */
    public DialogInterface.OnClickListener pickerListener = new AvatarPickerListener(this);
    /**
     * Receives the uploader's result messages; AvatarUploadHandler shows a toast and, on success,
     * records the new avatar path.
     */
    Handler uploadHandler = new AvatarUploadHandler(this);
    private ImageUploader uploader;

    /**
     * Called by AvatarUploadHandler after a successful upload; it does nothing here.
     */
    void onUploadSuccess() {
    }

    private void saveAvatar(Bitmap avatar) {
        // The crop already asks for 100x100 output, so this scale keeps the uploaded size fixed
        // even if the cropper returns a different size.
        Bitmap compressed = ImageUtils.scaleBitmap(avatar, 100, 100);
        ImageUtils.saveBitmap(compressed);

        // Relies on onCreate having set uploader; the result comes back through uploadHandler.
        uploader.uploadImage(compressed);
    }

    public void openCamera() {
        String status = Environment.getExternalStorageState();
        // The photo is written to external storage, so the camera is only launched when that
        // storage is mounted; otherwise a toast says there is no memory card.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
            // Kept in a field because the camera result in onActivityResult must find the same
            // file again to crop it.
            tempImagePath = Environment.getExternalStorageDirectory() + "/tts_temp_avatar.jpg";
            // "output" is the camera's output-location extra, so the full photo is written to
            // tempImagePath rather than returned as a small thumbnail.
            camera.putExtra("output", Uri.fromFile(new File(tempImagePath)));

            startActivityForResult(camera, 1);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    public void openGallery() {
        Intent gallery = new Intent("android.intent.action.GET_CONTENT").setType("image/*");
        startActivityForResult(gallery, 2);
    }

    private void cropImage(Uri imageUri, int cropSize) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", cropSize);
        cropIntent.putExtra("outputY", cropSize);
        // return-data true makes the cropper put the cropped Bitmap in the result Intent's "data"
        // extra, which case 3 reads.
        cropIntent.putExtra("return-data", true);

        startActivityForResult(cropIntent, 3);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // -1 is Activity.RESULT_OK, so a cancelled or failed step ends the flow without a message.
        if (result != -1) {
            return;
        }
        switch (request) {
            case 1:
                cropImage(Uri.parse("file://" + tempImagePath), 100);
                break;
            case 2:
                // A gallery result without an Intent or without a data URI gives no image, so an
                // error toast is shown and nothing is cropped.
                if (data == null) {
                    Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                    return;
                }
                cropImage(uri, 100);
                break;
            case 3:
                // Reads the Bitmap that the cropper returned because cropImage set return-data.
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                saveAvatar(bitmap);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uploader is created here, before any picker result can arrive, so saveAvatar can use
        // it.
        uploader = new ImageUploader(this, uploadHandler);
    }
}
