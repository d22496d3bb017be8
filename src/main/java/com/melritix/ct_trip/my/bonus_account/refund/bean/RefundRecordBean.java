/*
 * Holds one refund-withdrawal record, storing its amounts, date, state and bank id as strings, and
 * supplies labels for its four action states. The state codes 1 to 4 exist as int constants, but
 * actionState is stored as a string, so a stored state must be converted to an int before
 * getACTIONSTATERepresentString can map it. The value of each INTENT_EXTRA key equals its own
 * constant name.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

public class RefundRecordBean {
	public static final String INTENT_EXTRA_ACTION_MONEY = "INTENT_EXTRA_ACTION_MONEY";
	public static final String INTENT_EXTRA_PK_RETBANKID = "INTENT_EXTRA_PK_RETBANKID";

	/**
	 * The state codes run from 1 to 4 in the order given by the actionState comment: applied, in
	 * process, done, cancelled. The _STRING labels below follow the same order.
	 */
	public static final int ACTIONSTATE_APPLICATION_FOR = 1;
	public static final int ACTIONSTATE_IN_HAND = 2;
	public static final int ACTIONSTATE_ACCOMPLISHED = 3;
	public static final int ACTIONSTATE_CANCELED = 4;

	public static final String ACTIONSTATE_APPLICATION_FOR_STRING = "待审核";
	public static final String ACTIONSTATE_IN_HAND_STRING = "处理中";
	public static final String ACTIONSTATE_ACCOMPLISHED_STRING = "已退款";
	public static final String ACTIONSTATE_CANCELED_STRING = "已取消";

	private String actionMoney;
	/**
	 * 1:申请提现 2：处理中 3：提现完成 4：取消提现
	 */
	private String actionState;
	private String appMoney;
	private String createdDate;
	private String pkRetbankId;
	private String successMoney;

	/**
	 * Maps an int state to its label through a switch. result starts as
	 * ACTIONSTATE_APPLICATION_FOR_STRING and the switch has no default case, so any code outside 1
	 * to 4 returns that label. For example, 3 gives ACTIONSTATE_ACCOMPLISHED_STRING, while 0 or 9
	 * gives ACTIONSTATE_APPLICATION_FOR_STRING.
	 */
	public static String getACTIONSTATERepresentString(int state) {
		String result = ACTIONSTATE_APPLICATION_FOR_STRING;
		switch (state) {
		case ACTIONSTATE_APPLICATION_FOR:
			result = ACTIONSTATE_APPLICATION_FOR_STRING;
			break;
		case ACTIONSTATE_IN_HAND:
			result = ACTIONSTATE_IN_HAND_STRING;
			break;
		case ACTIONSTATE_ACCOMPLISHED:
			result = ACTIONSTATE_ACCOMPLISHED_STRING;
			break;
		case ACTIONSTATE_CANCELED:
			result = ACTIONSTATE_CANCELED_STRING;
			break;
		}
		return result;
	}

	public RefundRecordBean() {

	}

	/**
	 * All six arguments are stored unchanged; actionState is taken as a string here, even though
	 * the state constants are ints.
	 */
	public RefundRecordBean(String actionMoney, String actionState,
			String appMoney, String createdDate, String pkRetbankId,
			String successMoney) {
		super();
		this.actionMoney = actionMoney;
		this.actionState = actionState;
		this.appMoney = appMoney;
		this.createdDate = createdDate;
		this.pkRetbankId = pkRetbankId;
		this.successMoney = successMoney;
	}

	public String getActionMoney() {
		return actionMoney;
	}

	public String getActionState() {
		return actionState;
	}

	public String getAppMoney() {
		return appMoney;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public String getPkRetbankId() {
		return pkRetbankId;
	}

	public String getSuccessMoney() {
		return successMoney;
	}

	public void setActionMoney(String actionMoney) {
		this.actionMoney = actionMoney;
	}

	public void setActionState(String actionState) {
		this.actionState = actionState;
	}

	public void setAppMoney(String appMoney) {
		this.appMoney = appMoney;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setPkRetbankId(String pkRetbankId) {
		this.pkRetbankId = pkRetbankId;
	}

	public void setSuccessMoney(String successMoney) {
		this.successMoney = successMoney;
	}

	@Override
	public String toString() {
		return "RefundRecordBean [actionMoney=" + actionMoney + ", actionState="
				+ actionState + ", appMoney=" + appMoney + ", createdDate="
				+ createdDate + ", pkRetbankId=" + pkRetbankId
				+ ", successMoney=" + successMoney + "]";
	}

}
