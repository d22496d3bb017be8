/*
 * Fills a grid of previously used start cities, one name per cell. The cell whose start city id
 * equals the selected CityBean's id is coloured blue. Because cells are recycled, every bind sets
 * the colour explicitly: either blue or the default captured from the layout.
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

public class HistoryStartCityAdapter extends BaseAdapter {

	Context context;
	List<HistoryCityBean.Detail.StartCity> cities;
	/**当前选中城市*/
	private CityBean selectedCity;
	/**Layout default text colour of a city name*/
	private ColorStateList defaultTextColor;

	public HistoryStartCityAdapter(Context context, List<HistoryCityBean.Detail.StartCity> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Stores the selection without redrawing. A later notifyDataSetChanged makes visible cells
	 * pick it up, and null removes the highlight.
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
		HistoryStartCityViewHolder holder;
		HistoryCityBean.Detail.StartCity city = cities.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem_historyhotcity, null);
			holder = new HistoryStartCityViewHolder();
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_TitleBarRightText);
			holder.divider = convertView.findViewById(R.id.view_sp);
			// Captured only from the first inflated cell, because later cells share the same
			// layout and a recycled one may already carry the blue colour.
			if (defaultTextColor == null) {
				defaultTextColor = holder.nameText.getTextColors();
			}
			convertView.setTag(holder);
		} else {
			holder = (HistoryStartCityViewHolder) convertView.getTag();
		}

		// Every history cell hides its divider.
		holder.divider.setVisibility(View.GONE);
		holder.nameText.setText(CheckInput.changStrLenReplaceStr(city.getStartCityName(), 10, "…"));
		if(selectedCity!=null && selectedCity.getCityId().equals(city.getStartCityId())){
			holder.nameText.setTextColor(context.getResources().getColor(R.color.blue_text));
		} else {
			holder.nameText.setTextColor(defaultTextColor);
		}
		return convertView;
	}
}
