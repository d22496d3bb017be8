/*
 * Fills a grid of previously used end cities and colours blue the one whose id matches the
 * selected CityBean. The layout's text colours are captured from the first inflated cell. Every
 * other cell, including a recycled one that was highlighted before, can then be restored to them.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.HistoryCityBean;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.hybird.nj.R;

import java.util.List;

public class HistoryEndCityAdapter extends BaseAdapter {

	Context context;
	List<HistoryCityBean.Detail.EndCity> cities;
	/**当前选中城市*/
	private CityBean selectedCity;
	private ColorStateList defaultTextColors;

	public HistoryEndCityAdapter(Context context, List<HistoryCityBean.Detail.EndCity> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Only stores the city. Visible cells pick up the new highlight after the caller's
	 * notifyDataSetChanged, and null clears it.
	 */
	public void setSelectedCity(CityBean selectedCity){
		this.selectedCity=selectedCity;
	}
	public int getCount() {
		return cities.size();
	}

	public Object getItem(int position) {
		return cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryEndCityViewHolder holder;
		HistoryCityBean.Detail.EndCity city = cities.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem_historyhotcity, null);
			holder = new HistoryEndCityViewHolder();
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_TitleBarRightText);
			holder.divider = convertView.findViewById(R.id.view_sp);
			if (defaultTextColors == null) {
				defaultTextColors = holder.nameText.getTextColors();
			}
			convertView.setTag(holder);
		} else {
			holder = (HistoryEndCityViewHolder) convertView.getTag();
		}

		// The divider is hidden in every history cell.
		holder.divider.setVisibility(View.GONE);
		// Names pass through CheckInput.changStrLenReplaceStr with a limit of 10 and an ellipsis
		// as the replacement.
		holder.nameText.setText(CheckInput.changStrLenReplaceStr(city.getEndName(), 10, "…"));
		if(selectedCity!=null && selectedCity.getCityId().equals(city.getEndId())){
			holder.nameText.setTextColor(context.getResources().getColor(R.color.blue_text));
		} else {
			holder.nameText.setTextColor(defaultTextColors);
		}
		return convertView;
	}
}
