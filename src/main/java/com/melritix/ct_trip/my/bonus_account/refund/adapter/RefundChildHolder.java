package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.widget.TextView;

/**
 * 子项内容Holder
 * 
 */

public class RefundChildHolder {
	/** 退款金额已退回订单的付款账户的说明 */
	public TextView explanationText;
}
