/*
 * Lists refund detail entries as key-value rows, each showing a fixed passenger label as key and
 * the entry's user name as value. Rows are inflated once and rebound through the holder kept in
 * their tag.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.refunddetail.DetailList;
import com.melritix.hybird.nj.R;

import java.util.List;

public class RefundDetailAdapter2 extends BaseAdapter {
	Context context;
	List<DetailList> details;
	public RefundDetailAdapter2(Context context,List<DetailList> details){
		this.context=context;
		this.details=details;
	}
	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailList d=details.get(position);
		DetailViewHolder viewHolder=null;
		if(convertView==null){
			// Inflated with a null parent, leaving attachment to the list view.
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_key_value, null);
			viewHolder=new DetailViewHolder();
			viewHolder.keyView=(TextView)convertView.findViewById(R.id.tv_key);
			viewHolder.valueView=(TextView)convertView.findViewById(R.id.tv_value);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(DetailViewHolder)convertView.getTag();
		}
		// The key is the same on every row; only the value depends on the entry.
		viewHolder.keyView.setText("乘车人：");
		viewHolder.valueView.setText(d.getGetUserName());
		return convertView;
	}

}
