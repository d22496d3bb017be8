/*
 * Caches the three views of one announcement row, plus the adapter that created it, for view
 * recycling.
 */
package com.melritix.ct_trip.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AnnouncementViewHolder {
    TextView titleView;
    TextView summaryView;
    ImageView iconView;
    final AnnouncementAdapter adapter;

    AnnouncementViewHolder(AnnouncementAdapter adapter) {
        this.adapter = adapter;
    }
}
