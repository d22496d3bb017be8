/*
 * Models the login response. The shared response fields come from BaseResponseBean, and detail
 * holds a LoginDetail with thirteen string fields describing the user and the session, such as
 * ids, names, mobile numbers, flags and times. Every field is plain text with a getter and setter.
 * Flags and times are never turned into booleans or dates here, so callers compare or parse the
 * raw strings themselves.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * @see 登录成功后的响应模型<br>
 *      登录成功后detail子项有内容<br>
 *      exception子项为null
 *      <p>
 */
public class ResponseLoginBean extends BaseResponseBean {

	/**
	 * Setting this does not check or change the exception state held by the base class, so callers
	 * must check both sides themselves.
	 */
	private LoginDetail	detail;

	public LoginDetail getDetail() {
		return detail;
	}

	public void setDetail(LoginDetail detail) {
		this.detail = detail;
	}

	/**
	 * @see 登录成功后的响应模型<br>
	 *      detail 子项
	 *      <p>
	 */
	public class LoginDetail {

		/**
		 * userMobile and smsMobile are separate fields with no link kept between them. failCount
		 * is a string, so any count logic must parse it first.
		 */
		private String				failCount;
		private String				havePayPwd;
		private String				lastLoginTime;
		private String				mobileVerifyFlag;
		private String				nickName;
		private String				nowTime;
		private String				picUrl;
		private String				smsMobile;
		private String				userCode;
		private String				userId;
		private String				userMobile;
		private String				userName;
		private String				validFlag;

		/**
		 * Getters hand back the stored strings as they are, and return null for any field the
		 * response left out.
		 */
		public String getFailCount() {
			return failCount;
		}

		public String getHavePayPwd() {
			return havePayPwd;
		}

		public String getLastLoginTime() {
			return lastLoginTime;
		}

		public String getMobileVerifyFlag() {
			return mobileVerifyFlag;
		}

		public String getNickName() {
			return nickName;
		}

		public String getNowTime() {
			return nowTime;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getSmsMobile() {
			return smsMobile;
		}

		public String getUserCode() {
			return userCode;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserMobile() {
			return userMobile;
		}

		public String getUserName() {
			return userName;
		}

		public String getValidFlag() {
			return validFlag;
		}

		/**
		 * Setters accept any string, including null, and do no checking or trimming.
		 */
		public void setFailCount(String failCount) {
			this.failCount = failCount;
		}

		public void setHavePayPwd(String havePayPwd) {
			this.havePayPwd = havePayPwd;
		}

		public void setLastLoginTime(String lastLoginTime) {
			this.lastLoginTime = lastLoginTime;
		}

		public void setMobileVerifyFlag(String mobileVerifyFlag) {
			this.mobileVerifyFlag = mobileVerifyFlag;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setNowTime(String nowTime) {
			this.nowTime = nowTime;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setSmsMobile(String smsMobile) {
			this.smsMobile = smsMobile;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserMobile(String userMobile) {
			this.userMobile = userMobile;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setValidFlag(String validFlag) {
			this.validFlag = validFlag;
		}

	}

}
