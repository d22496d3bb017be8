/*
 * Feeds a list of premium entries to a list view, one key-value row per entry. getView reuses a
 * recycled row through the holder stored in its tag, then shows the insurance class name as the
 * key and, when a premium is present, its amount as the value.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.PassengersListBean.PremiumList;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class InsurancePremiumAdapter extends BaseAdapter{

	private Context context;
	private List<PremiumList> premiums;

	public InsurancePremiumAdapter(Context context,List<PremiumList> premiums){
		this.context = context;
		this.premiums = premiums;
	}

	@Override
	public int getCount() {
		return premiums.size();
	}

	@Override
	public Object getItem(int position) {
		return premiums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PremiumList p = premiums.get(position);
		InsurancePremiumHolder viewHolder = null;
		if(convertView == null){
			// Inflated with a null parent, so the row is not attached here; the list view attaches
			// it.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_refund_passenger_insurance, null);
			viewHolder = new InsurancePremiumHolder();
			viewHolder.keyView = (TextView)convertView.findViewById(R.id.tv_key);
			viewHolder.valueView = (TextView)convertView.findViewById(R.id.tv_value);
			// The tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (InsurancePremiumHolder)convertView.getTag();
		}
		viewHolder.keyView.setText(p.getInsureClassName() + "：");
		if(p.getPremium() != null){
			viewHolder.valueView.setText("￥" + StringUtil.appendFloat(p.getPremium(), 2) + "x1份");
		}
		return convertView;
	}

}
