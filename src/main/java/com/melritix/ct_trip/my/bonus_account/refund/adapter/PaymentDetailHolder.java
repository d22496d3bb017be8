package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.widget.TextView;

/**
 * 支付详情列表项的视图Holder
 * 
 */
public class PaymentDetailHolder {
	/** 支付类型 */
	public TextView typeText;
	/** 时间 */
	public TextView timeText;
	/** 提示信息 */
	public TextView hintText;
	/** 金额 */
	public TextView moneyText;
}
