/*
 * Caches the name text and divider of a hot city cell so a recycled view skips the findViewById
 * lookups.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 热门城市列表项
 */
class HotCityViewHolder {
	public TextView nameText; //城市名称
	public View divider;
}
