/*
 * A register reply whose detail holds the new user's id, mobile, nick name, picture address and
 * mobile verification flag. All are strings filled in by deserialization; there are no setters.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseRegisterBean extends BaseResponseBean {
	/**
	 * Register is an inner, non-static class, so each instance keeps a reference to its outer
	 * bean.
	 */
	private Register detail;

	public Register getDetail() {
		return detail;
	}

	/**
	 * The new user as the register reply sends it.
	 */
	public class Register {
		private String userId;
		private String userMobile;
		private String nickName;
		private String picUrl;
		private String mobileVerifyFlag;

		public String getUserId() {
			return userId;
		}

		public String getUserMobile() {
			return userMobile;
		}

		public String getNickName() {
			return nickName;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getMobileVerifyFlag() {
			return mobileVerifyFlag;
		}
	}
}
