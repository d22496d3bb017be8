/*
 * Describes one boarding station offered for a line. It pairs the along-route station id and name
 * with the departure station id and name, and adds a default-selection flag and a display check
 * state.
 */
package com.melritix.ct_trip.tk.bean.line;

import java.io.Serializable;

public class StartStaBean implements Serializable{
    
	private String carrayStaId; //沿途站id
	private String carrayStaName; //沿途站名称
	private String localCarrayStaId; //发车车站id
	private String localCarrayStaName; //发车车站名称
	private String localYes; //当前站点被选中（默认当前位置与车站最近的地点）（0-否；1-是)
	/**
	 * This is the Boolean wrapper, so getIsChecked returns null until a value is set. Using it
	 * directly in a condition then throws NullPointerException on unboxing.
	 */
	private Boolean isChecked; //经停站显示
	public String getCarrayStaId() {
		return carrayStaId;
	}
	public String getCarrayStaName() {
		return carrayStaName;
	}
	public Boolean getIsChecked() {
		return isChecked;
	}
	public String getLocalCarrayStaId() {
		return localCarrayStaId;
	}
	public String getLocalCarrayStaName() {
		return localCarrayStaName;
	}
	public String getLocalYes() {
		return localYes;
	}
	public void setCarrayStaId(String carrayStaId) {
		this.carrayStaId = carrayStaId;
	}
	public void setCarrayStaName(String carrayStaName) {
		this.carrayStaName = carrayStaName;
	}
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setLocalCarrayStaId(String localCarrayStaId) {
		this.localCarrayStaId = localCarrayStaId;
	}
	public void setLocalCarrayStaName(String localCarrayStaName) {
		this.localCarrayStaName = localCarrayStaName;
	}
	public void setLocalYes(String localYes) {
		this.localYes = localYes;
	}

}
