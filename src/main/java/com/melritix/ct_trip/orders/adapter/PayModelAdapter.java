/*
 * Shows a list of refund payment modes, one key-value row per entry with the mode name as key and
 * its returned amount, prefixed with a plus and currency sign, as value. Recycled rows reuse the
 * holder kept in their tag.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.refunddetail.ShowModelList;
import com.melritix.hybird.nj.R;

import java.util.List;

public class PayModelAdapter extends BaseAdapter {
	Context context;
	List<ShowModelList>models;
	public PayModelAdapter(Context context,List<ShowModelList> models){
		this.context=context;
		this.models=models;
	}
	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowModelList m=models.get(position);
		RefundWayHolder viewHolder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_key_value, null);
			// The holder is created once per inflated row and stored as the tag, so later binds of
			// that row only set text.
			viewHolder=new RefundWayHolder(this);
			viewHolder.title=(TextView)convertView.findViewById(R.id.tv_key);
			viewHolder.value=(TextView)convertView.findViewById(R.id.tv_value);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(RefundWayHolder)convertView.getTag();
		}
		viewHolder.title.setText(m.getPayModelName()+"：");
		viewHolder.value.setText("+￥"+m.getReturnMoney());
		return convertView;
	}

}
