package com.melritix.ct_trip.widget.cal;

import android.view.View;

public interface OnCellItemClickListener {
	void onCellItemClick(View view, CalendarCell cell);
}
