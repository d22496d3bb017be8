/*
 * Holds one insurance row's layout, texts, icon, checkbox and detail views, plus the adapter that
 * created it.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// Recycled row views for the insurance list.
class InsureItemHolder {
    /**
     * Set by the constructor and not read inside this class.
     */
    final InsuranceAdapter parent;

    public LinearLayout layout;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public CheckBox checkBox;
    public TextView detailView;

    InsureItemHolder(InsuranceAdapter adapter) {
        this.parent = adapter;
    }
}
