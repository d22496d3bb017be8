/*
 * A reply with the number of usable coupons in detail.num. The value is an int, so a missing value
 * reads as 0 rather than null.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 可用优惠券数量
 */
public class CouponCountBean extends BaseResponseBean implements Serializable {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public static class Detail implements Serializable {
		private int num;

		public int getNum() {
			return num;
		}
	}
}
