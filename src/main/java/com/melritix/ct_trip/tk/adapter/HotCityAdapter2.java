/*
 * Fills a three-column grid of hot cities and hides the divider in the bottom row. Colour is
 * decided in steps on every bind: black first, then the item's own hex style if it parses, then
 * blue when the city is the selected one. The last step that applies wins.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.HotCityStartBean.Detail.HotData;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.hybird.nj.R;

import java.util.List;

public class HotCityAdapter2 extends BaseAdapter {

	Context context;
	List<HotData> hotCities;
	/**当前选中城市*/
	private CityBean selectedCity;

	public HotCityAdapter2(Context context, List<HotData> hotCities) {
		this.context = context;
		this.hotCities = hotCities;
	}

	public void setSelectedCity(CityBean selectedCity){
		this.selectedCity=selectedCity;
	}
	public int getCount() {
		return hotCities.size();
	}

	public Object getItem(int position) {
		return hotCities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HotCityViewHolder2 holder;
		HotData data = hotCities.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem_historyhotcity, null);
			holder = new HotCityViewHolder2();
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_TitleBarRightText);
			holder.divider = convertView.findViewById(R.id.view_sp);
			convertView.setTag(holder);
		} else {
			holder = (HotCityViewHolder2) convertView.getTag();
		}

		if(isLastRow(position)) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		holder.nameText.setTextColor(context.getResources().getColor(R.color.black));

		holder.nameText.setText(CheckInput.changStrLenReplaceStr(data.getCITY_NAME_DESC(), 10, "…"));
		// The style is a hex string without the leading "#". Color.parseColor throws on anything
		// it cannot read, and that case falls back to black.
		if (data.getAndroidStyle() != null) {
			try {
				String colorString = "#" + data.getAndroidStyle();
				int color = Color.parseColor(colorString);
				holder.nameText.setTextColor(color);
			} catch (Exception e) {
				holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
		if(selectedCity!=null && selectedCity.getCityId().equals(data.getPK_CITY_ID())){
			holder.nameText.setTextColor(context.getResources().getColor(R.color.blue_text));
		}
		return convertView;
	}

	/**
	 * With 3 columns, the bottom row holds count % 3 items, or 3 when that remainder is 0. For 7
	 * items lastRow is 1, so only position 6 (tail 1) is last. For 6 items, positions 3 to 5
	 * (tails 3, 2, 1) are last.
	 */
	public boolean isLastRow(int position) {
		int cols = 3;
		int lastRow = this.getCount() % cols;
		if (0 == lastRow) {
			lastRow = cols;
		}
		int tail = this.getCount() - position;
		if (tail <= lastRow) {
			return true;
		}
		return false;
	}
}
