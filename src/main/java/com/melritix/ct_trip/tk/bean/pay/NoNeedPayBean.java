/*
 * Response bean that extends BaseResponseBean, also declares Serializable, and wraps one static
 * nested Detail with five string fields: hasOtherPayModel, three URLs and userId. Every accessor
 * is a plain getter or setter with no parsing or checks.
 */
package com.melritix.ct_trip.tk.bean.pay;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class NoNeedPayBean extends BaseResponseBean implements Serializable {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public static class Detail implements Serializable {
		/**
		 * Kept as a string rather than a boolean, so callers must interpret its text themselves.
		 */
		private String hasOtherPayModel;
		private String notifyUrl;
		private String returnUrl;
		private String userId;
		private String wapUrl;

		public String getHasOtherPayModel() {
			return hasOtherPayModel;
		}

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

		public void setHasOtherPayModel(String hasOtherPayModel) {
			this.hasOtherPayModel = hasOtherPayModel;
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
}
