/*
 * Adapts a single history or hot city entry to a grid cell with exactly one item. The cell shows
 * the entry's city info and turns blue when its city id matches the city passed to
 * setSelectedCity; otherwise it gets back the text colors captured when the cell was first
 * inflated.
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
import com.melritix.ct_trip.tk.bean.LocalCityBean;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.hybird.nj.R;

/**
 * 本地历史热门城市列表适配器
 */
public class HotCityAdapter extends BaseAdapter{

	Context context;
	/**
	 * The one entry shown; getItem returns it for every position.
	 */
	LocalCityBean.Detail cityDetail;
	private CityBean selectedCity;
	/**
	 * Captured from the freshly inflated TextView so a cell that is no longer selected can return
	 * to its layout colors.
	 */
	private ColorStateList defaultTextColors;
	
	public HotCityAdapter(Context context, LocalCityBean.Detail cityDetails) {
		
		this.context = context;
		this.cityDetail = cityDetails;
	}	
	
	public void setSelectedCity(CityBean selectedCity) {
		this.selectedCity = selectedCity;
	}

	public int getCount() {
		// Always one cell, whatever the data holds.
		return 1;
	}

	public Object getItem(int position) {
		return cityDetail;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LocalCityBean.Detail cityDetail = this.cityDetail;
		HotCityViewHolder holder = null;
		View view = null;
		if(convertView==null){//如果convertView不存在，则生成新的
			// A new view is inflated only when there is no recycled view; its holder is then
			// stored in the tag for reuse.
			view = LayoutInflater.from(context).inflate(R.layout.griditem_historyhotcity, null);
			holder = new HotCityViewHolder();
			holder.nameText = (TextView)view.findViewById(R.id.tv_TitleBarRightText);
			defaultTextColors = holder.nameText.getTextColors();
			holder.divider = view.findViewById(R.id.view_sp);
			view.setTag(holder);
		}else{//如果converView已存在，则直接填充数据
			view = convertView;
			holder = (HotCityViewHolder)view.getTag();
		}
		// The divider is hidden on every bind, including on recycled views.
		holder.divider.setVisibility(View.GONE);
		// The city info is passed to CheckInput.changStrLenReplaceStr with a limit of 10 and "…"
		// as the replacement text.
		holder.nameText.setText(CheckInput.changStrLenReplaceStr(cityDetail.getCityInfo(), 10, "…"));
		
		// Highlights the cell when the selected city's id matches. Otherwise the original color is
		// restored.
		if(selectedCity != null && selectedCity.getCityId().equals(cityDetail.getCityId())){
			holder.nameText.setTextColor(context.getResources().getColor(R.color.blue_text));
		}else{
			holder.nameText.setTextColor(defaultTextColors);
		}
		
		return view;
	}

}
