/*
 * Serializable pair of strings, payName and wapUrl, with plain getters and setters that store any
 * value, null included.
 */
package com.melritix.ct_trip.tk.bean.pay;

import java.io.Serializable;

public class WapPayBean implements Serializable {
	private String payName;
	private String wapUrl;

	public String getPayName() {
		return payName;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
}
