/*
 * Callback given to AsyncBitmapLoader for payment rows whose showTypeId is "1". It sets the
 * delivered bitmap into the given ImageView.
 */
package com.melritix.ct_trip.tk.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melritix.ct_trip.utils.AsyncBitmapLoader;

// Paints the loaded icon into its view.
class PayPromoLoadCallback implements AsyncBitmapLoader.ImageCallBack {
    /**
     * Stored by the constructor and not read here.
     */
    final PayModeAdapter adapter;

    PayPromoLoadCallback(PayModeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
