/*
 * An order submit reply whose detail carries the new order id as a string. Read it through
 * getDetail().getOrderId(); there are no setters.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 提交订单结果，成功时带新订单id
 */
public class SubmitOrderSuccessBean extends BaseResponseBean implements Serializable {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public static class Detail implements Serializable {
		private String orderId;

		public String getOrderId() {
			return orderId;
		}
	}
}
