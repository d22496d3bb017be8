package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.widget.TextView;

/**
 * 退款记录:ListView的子项结构
 * 
 */
public class RefundRecordHolder {
	/** 退款金额 */
	public TextView moneyText;
	/** 退款时间 */
	public TextView timeText;
	/** 退款状态 */
	public TextView stateText;
}
