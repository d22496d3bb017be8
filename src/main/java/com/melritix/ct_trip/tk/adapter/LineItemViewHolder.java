package com.melritix.ct_trip.tk.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类名称：LineItemViewHolder.java 作用描述：线路查询的列表滚动项
 * 
 */
class LineItemViewHolder {
	/**
	 * The fields are filled once when the view is inflated and reused for every recycled row.
	 */
	public TextView timeText; // 时间
	public TextView stationText; // 站点
	public TextView endCityText; // 经停站名称
	public TextView endNameText; // 终点站名称
	public TextView priceText; // 价格
	public Button bookButton; // 定票按钮
	public LinearLayout cityLayout;		//多城县布局
	public LinearLayout endStationLayout;//终点布局
	public LinearLayout promotionLayout; //促销布局
	public ImageView stationIcon; // 经停/终点图标
	public ImageView secondaryIcon; // 次要图标
	public TextView statusText;	//状态文字
	/**
	 * There are 4 slots, but the adapter fills at most 3 of them.
	 */
	public ImageView[] promotionIcons = new ImageView[4]; //4个促销图标
	public ImageView duohuiIcon;//多促图标
	
}
