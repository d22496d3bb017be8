/*
 * Handles a tap on a whole schedule row by picking a LineItemAdapter listener callback from the
 * adapter's flags at click time. It follows the same rules as the buy button, except that a full
 * price of "-1" also sends the tap to ticket details.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

import com.melritix.ct_trip.tk.bean.line.LineItemBean;

/**
 * 列表项点击监听
 */
class RowClickListener implements View.OnClickListener {

	final LineItemAdapter adapter;
	private final LineItemBean item;
	private final int position;

	RowClickListener(LineItemAdapter adapter, LineItemBean item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public void onClick(View v) {
		if(adapter.specialMode){//如果是当前为特殊功能列表，则所有的动作都是购票
			// If fullPrice does not parse, price stays 0 and the pay callback still fires; "-2"
			// and lower are ignored.
			float price = 0;
			try{
				price = Float.parseFloat(item.getFullPrice());
			}catch(Exception e){}
			
			if(price >= -1f){
				adapter.listener.payButtonClick_special(position, item);
			}
		}else{
			if(adapter.buyEnabled){//根据是否显示购票按钮的标志布尔变量来使点击动作分别为跳转购票或者票量详细信息
				// Example: bookFlag "2" with fullPrice "-1" goes to ticket details, and the same
				// row with fullPrice "35" goes to buying.
				if(!"1".equals(item.getBookFlag()) 
						&& !adapter.soldOut 
						&& !item.getFullPrice().equals("-1")){
					adapter.listener.listItemClick_buy(position, item);
				}else{
					adapter.listener.listItemClick_ticket(position, item);	
				}
			}else{
				adapter.listener.listItemClick_ticket(position, item);
			}
		}
	}
	
}
