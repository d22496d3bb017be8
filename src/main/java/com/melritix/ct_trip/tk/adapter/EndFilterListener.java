/*
 * Callback receiving the full end-station list after a checked state changes.
 */
package com.melritix.ct_trip.tk.adapter;

import com.melritix.ct_trip.tk.bean.line.StopStaBean;

import java.util.List;

public interface EndFilterListener {
	public void onStationsChanged(List<StopStaBean> stations);
}
