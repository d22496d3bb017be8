/*
 * Models a member-profile response: the base response holds one detail object whose fields are all
 * Strings, including balances, verification flags, timestamps and counts. The detail is a
 * non-static inner class, so it can only be created through an enclosing response instance.
 * Accessors only store and return values, with no parsing or validation. Callers must convert
 * numeric or flag values themselves and handle null.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseMyMemberInfoBean extends BaseResponseBean {
	/**
	 * Stays null until setDetail is called.
	 */
	private MyMemberInfoDeail detail;

	public MyMemberInfoDeail getDetail() {
		return detail;
	}

	public void setDetail(MyMemberInfoDeail detail) {
		this.detail = detail;
	}

	public class MyMemberInfoDeail {
		/**
		 * Amounts are kept as text; arithmetic needs parsing, and null or non-numeric values are
		 * not checked here.
		 */
		private String balance;
		private String cardCode;
		private String cardName;
		/**
		 * email and userEmail are separate fields set independently; neither falls back to the
		 * other.
		 */
		private String email;
		/**
		 * Verification flags are raw Strings rather than booleans, so comparisons must use equals,
		 * not ==.
		 */
		private String emailVerifyFlag;
		private String expBalance;
		/**
		 * Also a raw String; no boolean conversion happens here.
		 */
		private String havePayPwd;
		/**
		 * Kept as received, with no date parsing.
		 */
		private String lastLoginTime;
		private String loginPwdSecurity;
		/**
		 * mobile, smsMobile and userMobile are three independent fields; reading one never yields
		 * another's value.
		 */
		private String mobile;
		private String mobileVerifyFlag;
		// 昵称
		private String nickName;
		// 支付密码强度
		private String payPwdSecurity;
		private String smsMobile;
		private String userCode;
		private String userEmail;
		private String userGradEnExp;
		private String userGradId;
		// 当前等级
		private String userGradName;
		// 用户id
		private String userId;
		private String userMobile;
		private String userName;
		private String userTypeId;
		// 优惠券数量
		private String yhqNum;

		/**
		 * Each accessor below is a plain pass-through to its field.
		 */
		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public String getCardCode() {
			return cardCode;
		}

		public void setCardCode(String cardCode) {
			this.cardCode = cardCode;
		}

		public String getCardName() {
			return cardName;
		}

		public void setCardName(String cardName) {
			this.cardName = cardName;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getEmailVerifyFlag() {
			return emailVerifyFlag;
		}

		public void setEmailVerifyFlag(String emailVerifyFlag) {
			this.emailVerifyFlag = emailVerifyFlag;
		}

		public String getExpBalance() {
			return expBalance;
		}

		public void setExpBalance(String expBalance) {
			this.expBalance = expBalance;
		}

		public String getHavePayPwd() {
			return havePayPwd;
		}

		public void setHavePayPwd(String havePayPwd) {
			this.havePayPwd = havePayPwd;
		}

		public String getLastLoginTime() {
			return lastLoginTime;
		}

		public void setLastLoginTime(String lastLoginTime) {
			this.lastLoginTime = lastLoginTime;
		}

		public String getLoginPwdSecurity() {
			return loginPwdSecurity;
		}

		public void setLoginPwdSecurity(String loginPwdSecurity) {
			this.loginPwdSecurity = loginPwdSecurity;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getMobileVerifyFlag() {
			return mobileVerifyFlag;
		}

		public void setMobileVerifyFlag(String mobileVerifyFlag) {
			this.mobileVerifyFlag = mobileVerifyFlag;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getPayPwdSecurity() {
			return payPwdSecurity;
		}

		public void setPayPwdSecurity(String payPwdSecurity) {
			this.payPwdSecurity = payPwdSecurity;
		}

		public String getSmsMobile() {
			return smsMobile;
		}

		public void setSmsMobile(String smsMobile) {
			this.smsMobile = smsMobile;
		}

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public String getUserEmail() {
			return userEmail;
		}

		public void setUserEmail(String userEmail) {
			this.userEmail = userEmail;
		}

		public String getUserGradEnExp() {
			return userGradEnExp;
		}

		public void setUserGradEnExp(String userGradEnExp) {
			this.userGradEnExp = userGradEnExp;
		}

		public String getUserGradId() {
			return userGradId;
		}

		public void setUserGradId(String userGradId) {
			this.userGradId = userGradId;
		}

		public String getUserGradName() {
			return userGradName;
		}

		public void setUserGradName(String userGradName) {
			this.userGradName = userGradName;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserMobile() {
			return userMobile;
		}

		public void setUserMobile(String userMobile) {
			this.userMobile = userMobile;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserTypeId() {
			return userTypeId;
		}

		public void setUserTypeId(String userTypeId) {
			this.userTypeId = userTypeId;
		}

		/**
		 * Returns the count as text; Integer.parseInt on it throws NumberFormatException for null
		 * or non-numeric values.
		 */
		public String getYhqNum() {
			return yhqNum;
		}

		public void setYhqNum(String yhqNum) {
			this.yhqNum = yhqNum;
		}

	}
}
