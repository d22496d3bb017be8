/*
 * Gson target for the wapPay reply. The base type carries the result fields, and detail holds the
 * wap address, user id, and return and notify addresses that fomatTenPayUrl joins into the payment
 * URL.
 */
package com.melritix.ct_trip.tk.utils.tenpay;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 手机支付返回的url
 */
public class UrlBean extends BaseResponseBean implements Serializable {

	private Detail	detail;

	/**
	 * Static so it can be created without an enclosing UrlBean. It is Serializable because
	 * serializing a UrlBean also writes its detail, and a non-serializable one would throw
	 * NotSerializableException.
	 */
	public static class Detail implements Serializable {

		private String	notifyUrl;

		private String	returnUrl;

		private String	userId;

		private String	wapUrl;

		public String getNotifyUrl() {
			return notifyUrl;
		}

		public String getReturnUrl() {
			return returnUrl;
		}

		public String getUserId() {
			return userId;
		}

		public String getWapUrl() {
			return wapUrl;
		}

		public void setNotifyUrl(String notifyUrl) {
			this.notifyUrl = notifyUrl;
		}

		public void setReturnUrl(String returnUrl) {
			this.returnUrl = returnUrl;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setWapUrl(String wapUrl) {
			this.wapUrl = wapUrl;
		}
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

}
