/*
 * Handles a tap on a plan row by passing its position and plan to the adapter's PlanListener. The
 * plan is looked up in planList when the tap happens, not captured when the row is bound.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

/**
 * 班次计划列表项点击监听
 */
class PlanClickListener implements View.OnClickListener{

	final PlanListAdapter adapter;
	private final int position;

	PlanClickListener(PlanListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		adapter.listener.listItemClick(position, adapter.planList.get(position));
		
	}
	
}
