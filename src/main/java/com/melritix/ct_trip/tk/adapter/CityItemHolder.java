/*
 * Caches one city row's title, letter header and divider views so a recycled row skips repeated
 * lookups.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;
import android.widget.TextView;

final class CityItemHolder {
    TextView titleView;
    TextView catalogView;
    View dividerView;
}
