/*
 * Forwards a tap on a row's multi-city price area to the adapter listener's tkPriceClick, using
 * the position and item captured when that row was bound.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

import com.melritix.ct_trip.tk.bean.line.LineItemBean;

/**
 * 价格区域点击监听
 */
class PriceClickListener implements View.OnClickListener {

	final LineItemAdapter adapter;
	private final int position;
	private final LineItemBean item;

	PriceClickListener(LineItemAdapter adapter, int position, LineItemBean item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	public void onClick(View v) {
		adapter.listener.tkPriceClick(position, item);
	}

}
