/*
 * Pairs a command name with its RefundAndPaymentParamsBean. It also groups the string constants
 * that fill both: the command names, the order source and channel values for the app, and the two
 * time-flag values.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

public class RefundAndPaymentRequestBean {
	public static final String CMD_GET_ACCOUNT_HISTORY = "getAccountHistory";
	
	public static final String CMD_QUERY_RETBANK = "queryRetBank";
	public static final String CMD_QUERY_RETBANK_DETAILS = "queryRetBankDetails";

	public static final String ORDER_SOURCE_ID_APP = "4043";
	public static final String ORDER_CHANNEL_APP = "4";

	/**
	 * These are the timeFlag values: "0" selects the last three months and "1" selects records
	 * older than that, matching the timeFlag comment in RefundAndPaymentParamsBean.
	 */
	public static final String THREE_MONTH_RECENT = "0";
	public static final String THREE_MONTH_AGO = "1";

	/**
	 * cmd and params are package-private, so classes in this package can read and write them
	 * without going through the getters and setters.
	 */
	String cmd;
	RefundAndPaymentParamsBean params;

	public RefundAndPaymentRequestBean() {

	}

	public RefundAndPaymentRequestBean(String cmd,
			RefundAndPaymentParamsBean params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	public String getCmd() {
		return cmd;
	}

	public RefundAndPaymentParamsBean getParams() {
		return params;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setParams(RefundAndPaymentParamsBean params) {
		this.params = params;
	}

	@Override
	public String toString() {
		return "PushRequestBean [cmd=" + cmd + ", params=" + params + "]";
	}

}
