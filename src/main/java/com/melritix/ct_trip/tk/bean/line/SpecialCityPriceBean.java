/*
 * Wraps a response whose detail carries one price as a string; with no setters, values arrive only
 * through deserialization, and a missing detail stays null.
 */
package com.melritix.ct_trip.tk.bean.line;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 确认班次时返回的特价票价
 */
public class SpecialCityPriceBean extends BaseResponseBean implements Serializable {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public static class Detail implements Serializable {
		private String price;

		public String getPrice() {
			return price;
		}
	}
}
