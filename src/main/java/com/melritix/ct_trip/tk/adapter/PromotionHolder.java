/*
 * Caches a promotion row's icon and text views between binds.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 促销列表项的视图缓存
 */
class PromotionHolder {
    public ImageView iconView;
    public TextView contentView;
}
