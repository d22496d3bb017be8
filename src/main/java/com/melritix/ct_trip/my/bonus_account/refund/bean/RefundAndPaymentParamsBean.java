/*
 * Carries the parameters of an account query: order source, channel, user id, a time flag choosing
 * recent or older records, a page index and a refund-bank id. The five-argument constructor fills
 * every field except retBankId.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

public class RefundAndPaymentParamsBean {
	private String orderSourceId;
	private String orderChannel;
	private String userId;

	// 时间标志 (0:最近3个月；1:3个月前)
	private String timeFlag;

	// 页索引<必填> (例如: 1)
	private String page;

	/**
	 * retBankId has no constructor argument, so it stays null unless setRetBankId is called.
	 */
	private String retBankId;

	public RefundAndPaymentParamsBean() {

	}

	/**
	 * @param orderSourceId
	 *            订单来源<必填> (例如: 4043)
	 * @param userId
	 *            用户ID<必填> (例如: 123)
	 * @param orderChannel
	 *            订单渠道<必填> (例如: 4)
	 * @param timeFlag
	 *            时间标志 (0:最近3个月；1:3个月前)
	 * @param page
	 *            页索引<必填> (例如: 1)
	 */
	public RefundAndPaymentParamsBean(String orderSourceId,
			String userId, String orderChannel, String timeFlag, String page) {
		super();
		// The argument order is orderSourceId, userId, orderChannel, which differs from the field
		// order. Because all three are strings, swapping userId and orderChannel still compiles
		// and silently stores each value in the wrong field.
		this.orderSourceId = orderSourceId;
		this.userId = userId;
		this.orderChannel = orderChannel;
		this.timeFlag = timeFlag;
		this.page = page;
	}

	public String getOrderChannel() {
		return orderChannel;
	}

	public String getOrderSourceId() {
		return orderSourceId;
	}

	public String getPage() {
		return page;
	}

	public String getRetBankId() {
		return retBankId;
	}

	public String getTimeFlag() {
		return timeFlag;
	}

	public String getUserId() {
		return userId;
	}

	public void setOrderChannel(String orderChannel) {
		this.orderChannel = orderChannel;
	}

	public void setOrderSourceId(String orderSourceId) {
		this.orderSourceId = orderSourceId;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setRetBankId(String retBankId) {
		this.retBankId = retBankId;
	}

	public void setTimeFlag(String timeFlag) {
		this.timeFlag = timeFlag;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "RefundRecordParamsBean [orderSourceId=" + orderSourceId
				+ ", orderChannel=" + orderChannel + ", userId=" + userId
				+ ", timeFlag=" + timeFlag + ", page=" + page + "]";
	}

}
