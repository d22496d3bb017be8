/*
 * Binds timetable plans to list rows and reuses the schedule row layout, filling only the time,
 * carry station, destination city and price. The book button is always hidden, so the only action
 * is a row tap, which goes through PlanClickListener to the context as PlanListener. planList and
 * listener are package-visible so that click listener can read them.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class PlanListAdapter extends BaseAdapter{
	
	/**
	 * PlanClickListener reads this list by position when a row is tapped.
	 */
	List<LineTotalTimeTableBean.Detail.PlanList> planList; //班次列表
	private Context context; //上下文
	
	private CityBean startCity;
	private CityBean endCity;
	
	private boolean selectable = false;
	private boolean enabled = false;
	PlanListener listener;
	
	public PlanListAdapter(Context context, List<LineTotalTimeTableBean.Detail.PlanList> planList, CityBean startCity, CityBean endCity) {
		this.context = context;
		this.planList = planList;
		this.startCity = startCity;
		this.endCity = endCity;
		try{
			// The context must implement PlanListener; if it does not, a ClassCastException is
			// thrown that names the context.
			listener = (PlanListener)context;
		}catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + "must implement Listener");
		}
	}
	
	public int getCount() {
		return planList.size();
	}

	public Object getItem(int position) {
		return planList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LineTotalTimeTableBean.Detail.PlanList plan = planList.get(position);
		PlanViewHolder holder = null;
		View view = null;
		if(convertView==null){//如果convertView不存在，则生成新的
			view = LayoutInflater.from(context).inflate(R.layout.listitem_linessearch, null);
			holder = new PlanViewHolder();
			holder.timeText = (TextView)view.findViewById(R.id.TextView02);
			holder.carryStationText = (TextView)view.findViewById(R.id.tv_TitleBarRightText);
			holder.endCityText = (TextView)view.findViewById(R.id.endcity_textview);
			holder.priceText = (TextView)view.findViewById(R.id.drvDateTv);
			holder.cityLayout = (LinearLayout)view.findViewById(R.id.layout_guangzhou);
			holder.endStationLayout = (LinearLayout)view.findViewById(R.id.layout_endStation);
			holder.bookButton = (Button)view.findViewById(R.id.button1);
			view.setTag(holder);
		}else{//如果converView已存在，则直接填充数据
			view = convertView;
			holder = (PlanViewHolder)view.getTag();
		}
		holder.timeText.setText(plan.getDrvTime().toString());
		// The carry station and the destination are each cut to 8 by StringUtil.cutStringByLength.
		holder.carryStationText.setText(StringUtil.cutStringByLength(plan.getCarryStaName().toString(),8));
		// Every row shows the same destination, the end city passed to the constructor, not a
		// value from the plan.
		holder.endCityText.setText(StringUtil.cutStringByLength(endCity.getCityName(), 8));
		// The ticket price is formatted by CalculateUtil.getFloatTail and prefixed with the yuan
		// sign.
		holder.priceText.setText("￥"+CalculateUtil.getFloatTail(plan.getTicketPrice().toString()));
		//隐藏购票按钮
		holder.bookButton.setVisibility(View.GONE);
		
		// A new listener is attached on every bind, so a recycled view reports its current
		// position.
		view.setOnClickListener(new PlanClickListener(this, position));
		return view;
	}
	
}
