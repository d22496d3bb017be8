/*
 * Callback receiving the full start-station list after a checked state changes.
 */
package com.melritix.ct_trip.tk.adapter;

import com.melritix.ct_trip.tk.bean.line.StartStaBean;

import java.util.List;

public interface StartFilterListener {
	public void onStationsChanged(List<StartStaBean> stations);
}
