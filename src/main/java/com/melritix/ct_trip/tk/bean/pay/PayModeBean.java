/*
 * Serializable value object for one payment option as AllPayMode fills it: a drawable resource id,
 * a name, a mode id string and an int id.
 */
package com.melritix.ct_trip.tk.bean.pay;

import java.io.Serializable;

/**
 * @描述 1.支付方式Bean
 */

public class PayModeBean implements Serializable {
	private int payModelImg;// 支付方式图片ID 
	private String payModelName;// 支付方式名称 
	private String payModelId;// 支付方式对应ID
	/**
	 * AllPayMode sets this to 1 through 5 and uses it, minus one, as the list index of the stored
	 * default.
	 */
	private int id;//用来确认支付方式
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPayModelImg() {
		return payModelImg;
	}

	public String getPayModelName() {
		return payModelName;
	}

	public String getPayModelId() {
		return payModelId;
	}

	public void setPayModelImg(int payModelImg) {
		this.payModelImg = payModelImg;
	}

	public void setPayModelName(String payModelName) {
		this.payModelName = payModelName;
	}
	
	public void setPayModelId(String payModelId) {
		this.payModelId = payModelId;
	}

}
