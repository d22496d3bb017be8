package com.melritix.ct_trip.tk.adapter;

import com.melritix.ct_trip.tk.bean.line.LineItemBean;

/**
 * 班次列表点击回调
 */
public interface LineItemListener {

	/**点击票量列表项，查看详细信息*/
	public abstract void listItemClick_ticket(int position, LineItemBean item);
	
	/**点击票量列表项*/
	public abstract void listItemClick_buy(int position, LineItemBean item);
	
	/**支付按钮点击*/
	public abstract void payButtonClick_special(int position, LineItemBean item);
	
	/**点击多城县详细信息*/
	public abstract void tkPriceClick(int position, LineItemBean item);
	
}
