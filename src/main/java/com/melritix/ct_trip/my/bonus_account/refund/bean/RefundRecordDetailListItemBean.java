/*
 * Holds one line of a refund record's detail, all as strings: the action date, amount, payment
 * model id and name, order code, review flag and status name. Values are set either through the
 * seven-argument constructor or one at a time through setters, and read back through getters.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

public class RefundRecordDetailListItemBean {
	private String actionStDate;

	private String detailMoney;

	private String payModelId;

	private String payModelName;

	private String orderCode;

	/**
	 * 0：未审核 1：已审核
	 */
	private String affirmFlag;

	private String statusName;

	public RefundRecordDetailListItemBean() {

	}

	/**
	 * The seven string parameters are stored in declared order. Because they share one type, the
	 * compiler cannot catch an argument in the wrong position, such as payModelName passed in the
	 * payModelId slot.
	 */
	public RefundRecordDetailListItemBean(String actionStDate,
			String detailMoney, String payModelId, String payModelName,
			String orderCode, String affirmFlag, String statusName) {
		super();
		this.actionStDate = actionStDate;
		this.detailMoney = detailMoney;
		this.payModelId = payModelId;
		this.payModelName = payModelName;
		this.orderCode = orderCode;
		this.affirmFlag = affirmFlag;
		this.statusName = statusName;
	}

	public String getActionStDate() {
		return actionStDate;
	}

	/**
	 * Returns the raw flag, "0" for not reviewed and "1" for reviewed according to the field
	 * comment; nothing here checks for other values.
	 */
	public String getAffirmFlag() {
		return affirmFlag;
	}

	public String getDetailMoney() {
		return detailMoney;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getPayModelId() {
		return payModelId;
	}

	public String getPayModelName() {
		return payModelName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setActionStDate(String actionStDate) {
		this.actionStDate = actionStDate;
	}

	public void setAffirmFlag(String affirmFlag) {
		this.affirmFlag = affirmFlag;
	}

	public void setDetailMoney(String detailMoney) {
		this.detailMoney = detailMoney;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setPayModelId(String payModelId) {
		this.payModelId = payModelId;
	}

	public void setPayModelName(String payModelName) {
		this.payModelName = payModelName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	@Override
	public String toString() {
		return "RefundRecordDetailBean [actionStDate=" + actionStDate
				+ ", detailMoney=" + detailMoney + ", payModelId=" + payModelId
				+ ", payModelName=" + payModelName + ", orderCode=" + orderCode
				+ ", affirmFlag=" + affirmFlag + ", statusName=" + statusName
				+ "]";
	}

}
