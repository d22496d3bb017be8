package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 组中内容Holder
 * 
 */

public class RefundGroupHolder {
	/** 退款金额 */
	public TextView moneyText;
	/** 退款来源 */
	public TextView sourceText;
	/** 退款状态 */
	public TextView stateText;
	/** 展开/折叠箭头 */
	public ImageView arrowImage;
}
