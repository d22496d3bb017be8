/*
 * Holds one stop along a route by id and name, plus a check state for display.
 */
package com.melritix.ct_trip.tk.bean.line;

import java.io.Serializable;

//沿途停靠站
public class StopStaBean implements Serializable{
    
	private String stopId; //沿途站id
	private String stopName; //沿途站名称
	/**
	 * This is a primitive boolean, so it starts false, unlike the Boolean in StartStaBean. Its
	 * accessors are isChecked and setChecked.
	 */
	private boolean isChecked; //经停站显示
	public String getStopId() {
		return stopId;
	}
	public String getStopName() {
		return stopName;
	}
		
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setStopId(String stopId) {
		this.stopId = stopId;
	}
	public void setStopName(String stopName) {
		this.stopName = stopName;
	}
	
}
