/*
 * Models the response that combines cash-account data with counts. The shared response fields come
 * from BaseResponseBean, and detail holds an AccInfoCount with two balances and two counts, all
 * kept as strings.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * @see 获取现金账户信息与乘客数量信息<br>
 *      此bean 表示 响应体
 *      <p>
 */
public class ResponseGetAccInfoCountBean extends BaseResponseBean {

	private AccInfoCount	detail;

	public AccInfoCount getDetail() {
		return detail;
	}

	public void setDetail(AccInfoCount detail) {
		this.detail = detail;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing ResponseGetAccInfoCountBean.
	 */
	public class AccInfoCount {

		/**
		 * 红包账户余额
		 */
		private String					accBalance;
		/**
		 * 奖金账户余额
		 */
		private String					cbBal;
		/**
		 * 奖金个数
		 */
		private String					cbNum;
		/**
		 * 优惠券个数
		 */
		private String					couponNum;

		/**
		 * Every getter returns raw text. Counts and balances must be parsed before any arithmetic,
		 * and each may be null when the response omits it.
		 */
		public String getAccBalance() {
			return accBalance;
		}

		public String getCbBal() {
			return cbBal;
		}

		public String getCbNum() {
			return cbNum;
		}

		public String getCouponNum() {
			return couponNum;
		}

		public void setAccBalance(String accBalance) {
			this.accBalance = accBalance;
		}

		public void setCbBal(String cbBal) {
			this.cbBal = cbBal;
		}

		public void setCbNum(String cbNum) {
			this.cbNum = cbNum;
		}

		public void setCouponNum(String couponNum) {
			this.couponNum = couponNum;
		}

	}

}
