package com.melritix.ct_trip.tk.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类名称：PlanViewHolder.java 作用描述：线路查询的列表滚动项
 * 
 */
class PlanViewHolder {
	/**
	 * A subset of the views in the schedule row layout.
	 */
	public TextView timeText; // 时间
	public TextView carryStationText; // 站点
	public TextView endCityText; // 经停站名称
	public TextView priceText; // 价格
	public Button bookButton; // 定票按钮
	public LinearLayout cityLayout;		//多城县布局
	public LinearLayout endStationLayout;//终点布局
}
