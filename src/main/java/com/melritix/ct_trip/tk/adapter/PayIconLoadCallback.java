/*
 * Callback given to AsyncBitmapLoader for a payment-method icon. It sets the delivered bitmap into
 * the ImageView it is handed.
 */
package com.melritix.ct_trip.tk.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melritix.ct_trip.utils.AsyncBitmapLoader;

// Paints the loaded payment-method icon into its view.
class PayIconLoadCallback implements AsyncBitmapLoader.ImageCallBack {
    /**
     * Stored by the constructor and not read here.
     */
    final PayModeAdapter adapter;

    PayIconLoadCallback(PayModeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

}
