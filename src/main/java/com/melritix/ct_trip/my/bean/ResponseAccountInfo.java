/*
 * Models the account-info query response. The shared response fields come from BaseResponseBean,
 * and the payload sits in detail as an AccountInfo holding four strings: three amounts and a
 * balance status.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * 账户信息查询 -响应Bean
 */
public class ResponseAccountInfo extends BaseResponseBean {

	/**
	 * Null until setDetail runs or a deserializer fills it. AccountInfo is a non-static inner
	 * class, so each instance belongs to an enclosing ResponseAccountInfo.
	 */
	private AccountInfo	detail;

	public AccountInfo getDetail() {
		return detail;
	}

	public void setDetail(AccountInfo detail) {
		this.detail = detail;
	}

	/** 响应模型 */
	public class AccountInfo {

		/**
		 * Amounts are kept as text, so any sum or comparison must parse them first.
		 */
		private String	allMoney;
		private String	appMoney;
		private String	balance;
		private String	balanceStatus;

		public String getAllMoney() {
			return allMoney;
		}

		public String getAppMoney() {
			return appMoney;
		}

		public String getBalance() {
			return balance;
		}

		public String getBalanceStatus() {
			return balanceStatus;
		}

		public void setAllMoney(String allMoney) {
			this.allMoney = allMoney;
		}

		public void setAppMoney(String appMoney) {
			this.appMoney = appMoney;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public void setBalanceStatus(String balanceStatus) {
			this.balanceStatus = balanceStatus;
		}

	}

}
