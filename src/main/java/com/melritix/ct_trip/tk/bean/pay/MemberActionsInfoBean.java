/*
 * Response bean that extends BaseResponseBean and carries one nested Detail object. Detail holds
 * eight string values about an action and its reduction: ids, codes, a class, a flag and two money
 * amounts. Each value has a plain getter and setter pair. Nothing is parsed or checked here, so
 * amounts stay text and any field is null until set.
 */
package com.melritix.ct_trip.tk.bean.pay;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class MemberActionsInfoBean extends BaseResponseBean {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	/**
	 * Static nested, so a Detail can be created and serialized without an enclosing
	 * MemberActionsInfoBean.
	 */
	public static class Detail implements Serializable{
		private String actionClassId;
		private String actionDetailsCode;
		/**
		 * Money values are strings; callers must parse them before any arithmetic.
		 */
		private String actionMoney;
		private String payMoney;
		private String reduceActionCode;
		private String reduceActionId;
		private String reduceClass;
		private String reduceFlag;
		
		public String getActionClassId() {
			return actionClassId;
		}
		public String getActionDetailsCode() {
			return actionDetailsCode;
		}
		public String getActionMoney() {
			return actionMoney;
		}
		public String getPayMoney() {
			return payMoney;
		}
		public String getReduceActionCode() {
			return reduceActionCode;
		}
		public String getReduceActionId() {
			return reduceActionId;
		}
		public String getReduceClass() {
			return reduceClass;
		}
		public String getReduceFlag() {
			return reduceFlag;
		}
		public void setActionClassId(String actionClassId) {
			this.actionClassId = actionClassId;
		}
		public void setActionDetailsCode(String actionDetailsCode) {
			this.actionDetailsCode = actionDetailsCode;
		}
		public void setActionMoney(String actionMoney) {
			this.actionMoney = actionMoney;
		}
		public void setPayMoney(String payMoney) {
			this.payMoney = payMoney;
		}
		public void setReduceActionCode(String reduceActionCode) {
			this.reduceActionCode = reduceActionCode;
		}
		public void setReduceActionId(String reduceActionId) {
			this.reduceActionId = reduceActionId;
		}
		public void setReduceClass(String reduceClass) {
			this.reduceClass = reduceClass;
		}
		public void setReduceFlag(String reduceFlag) {
			this.reduceFlag = reduceFlag;
		}
		
	}
}
