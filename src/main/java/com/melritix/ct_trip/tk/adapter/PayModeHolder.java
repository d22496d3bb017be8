/*
 * Caches one payment-method row's name, remark, icon, promotion badge and checkbox views, together
 * with the adapter that created it.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class PayModeHolder {
    final PayModeAdapter adapter;

    public TextView nameView;
    public TextView remarkView;
    public ImageView iconView;
    public ImageView promoIconView;
    public CheckBox checkBox;

    PayModeHolder(PayModeAdapter adapter) {
        this.adapter = adapter;
    }
}
