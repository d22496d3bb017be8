/*
 * Handles a tap on a row's buy button by choosing which LineItemAdapter listener callback to fire,
 * reading the adapter's specialMode, buyEnabled and soldOut flags at the moment of the click.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

import com.melritix.ct_trip.tk.bean.line.LineItemBean;

/**
 * 购票按钮点击监听
 */
class BuyClickListener implements View.OnClickListener {

	final LineItemAdapter adapter;
	private final LineItemBean item; 
	private final int position;

	BuyClickListener(LineItemAdapter adapter, LineItemBean item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public void onClick(View v) {
		if(adapter.specialMode){
			// If fullPrice does not parse, price stays 0, so the tap still reaches the pay
			// callback; "-2" gives -2 and nothing happens.
			float price = 0;
			try{
				price = Float.parseFloat(item.getFullPrice());
			}catch(Exception e){}
			
			if(price >= -1f){
				adapter.listener.payButtonClick_special(position, item);
			}
		}else{
			if(adapter.buyEnabled){
				// A bookFlag of "1", or a sold-out list, sends the tap to the ticket details
				// callback instead of buying.
				if(!"1".equals(item.getBookFlag()) && !adapter.soldOut){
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
