package com.melritix.ct_trip.tk.adapter;

import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;

/**
 * 班次计划列表点击回调
 */
public interface PlanListener {

	/**点击列表项*/
	public abstract void listItemClick(int position, LineTotalTimeTableBean.Detail.PlanList plan);
	
}
