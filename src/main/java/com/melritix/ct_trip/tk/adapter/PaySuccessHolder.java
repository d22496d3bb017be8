package com.melritix.ct_trip.tk.adapter;

import android.widget.TextView;

// Recycled row views for a successful-payment detail row.
class PaySuccessHolder {
    /**
     * Fields are filled right after inflation and reused by recycled rows.
     */
    public TextView keyView;
    public TextView valueView;
}
