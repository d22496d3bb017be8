/*
 * Keeps one passenger row's name, masked card number, arrow, expand and delete panels and nested
 * insurance list, so a recycled row skips repeated findViewById lookups.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.widget.ListViewInScroll;

// Recycled row views for the passenger list.
class PassengerHolder {
    final PassengerListAdapter adapter;

    public ListViewInScroll insureList;
    public TextView nameView;
    public TextView cardCodeView;
    public ImageView arrowView;
    public LinearLayout expandLayout;
    public LinearLayout deleteImageLayout;
    public LinearLayout deleteLayout;

    PassengerHolder(PassengerListAdapter adapter) {
        this.adapter = adapter;
    }
}
