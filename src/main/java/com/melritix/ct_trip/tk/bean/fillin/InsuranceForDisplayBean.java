/*
 * One insurance line in the price breakdown: name in key, unit price as a string in value, and
 * copies in count. A total is not computed here, e.g. value 3 and count 2 give 6 only if the
 * caller multiplies them.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import java.io.Serializable;

/**
 * 价格明细中展示的一种保险：名称、单价与份数
 */
public class InsuranceForDisplayBean implements Serializable {
	private String key;
	private String value;
	private int count;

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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
