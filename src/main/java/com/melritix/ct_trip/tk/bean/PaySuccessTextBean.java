/*
 * One pickup info line on the pay success page: a label and its content as plain strings. It is
 * Serializable so it can be written into an Intent or Bundle.
 */
package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;

/**
 * 支付成功页的一行取票信息：名称与内容
 */
public class PaySuccessTextBean implements Serializable {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
