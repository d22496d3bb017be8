/*
 * Holds a single TextView reference for reuse by a list row.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.TextView;

class SingleTextHolder {
    public TextView textView;
}
