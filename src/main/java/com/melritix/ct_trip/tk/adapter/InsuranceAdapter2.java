/*
 * Lists insurance items as a key plus a price line with the value and the count. The adapter's
 * type chooses both the row layout and the price colour. Since type is fixed per instance, every
 * recycled row was inflated from the layout the current type selects.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.fillin.InsuranceForDisplayBean;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class InsuranceAdapter2 extends BaseAdapter {

	private Context context;
	private List<InsuranceForDisplayBean> insurances;
	/**
	 * 201 selects the price layout with orange values
	 */
	private int type;

	public InsuranceAdapter2(Context context,
			List<InsuranceForDisplayBean> insurances, int type) {
		this.context = context;
		this.insurances = insurances;
		this.type = type;
	}

	public int getCount() {
		return insurances.size();
	}

	public Object getItem(int position) {
		return insurances.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		InsuranceViewHolder holder;
		InsuranceForDisplayBean insurance = insurances.get(position);
		// The layout is chosen only when a row is first inflated. Any type other than 201 uses the
		// pay layout, and its values are shown in black.
		if (convertView == null) {
			if (201 == type) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_price_insurance,
						null);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_price_insurance_pay,
						null);
			}
			holder = new InsuranceViewHolder(this);
			holder.keyText = (TextView) convertView.findViewById(R.id.tv_key);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		} else {
			holder = (InsuranceViewHolder) convertView.getTag();
		}

		// A full-width colon is appended to every key.
		holder.keyText.setText(insurance.getKey() + "：");
		if (insurance.getValue() != null) {
			// The value is formatted by StringUtil.appendFloat with 2 as its second argument, then
			// joined with "x", the count and "份".
			holder.valueText.setText("+￥"
					+ StringUtil.appendFloat(insurance.getValue(), 2) + "x"
					+ insurance.getCount() +"份");
		} else {
			// A null value prints as zero with two decimals, so a count of 2 gives "+￥0.00x2份".
			holder.valueText.setText("+￥0.00x" + insurance.getCount() +"份");
		}

		if (type == 201) {
			holder.valueText.setTextColor(context.getResources().getColor(
					R.color.orange_main));
		} else {
			holder.valueText.setTextColor(context.getResources().getColor(
					R.color.black));
		}

		return convertView;
	}
}
