/*
 * Receives the filter dialog's chosen times and start and end city lists, or a dismissal.
 */
package com.melritix.ct_trip.tk.lineresult;

import com.melritix.ct_trip.tk.bean.CityBean;

import java.util.List;

public interface LineSearchCallback {
	public void submitQuery(String[] times,List<CityBean> startcities,List<CityBean> endcities);
	
	public void dismiss();
}
