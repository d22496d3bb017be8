/*
 * Shows refund reasons as a single-choice list, each row with the reason text and a checkbox. The
 * selection lives in each reason bean; ReasonCheckListener and ReasonClickListener both clear all
 * beans, mark one and call notifyDataSetChanged, which rebinds rows here. The updatingChecks flag,
 * read by the check listener, keeps that rebind from counting as a user change.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.RefundReasonBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class RefundReasonAdapter extends BaseAdapter {

	/**
	 * Protected and read directly by the listeners, which clear and set its checked flags.
	 */
	protected List<RefundReasonBean.Detail> reasons;
	protected Context context;

	/**
	 * 锁的标志位，在getView中设置CheckBox状态时置为true，使监听器忽略该次回调
	 */
	boolean updatingChecks = false;

	public RefundReasonAdapter(Context context, List<RefundReasonBean.Detail> reasons){
		this.reasons = reasons;
		this.context = context;
	}

	@Override
	public int getCount() {
		return reasons.size();
	}

	@Override
	public Object getItem(int position) {
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RefundReasonBean.Detail r = reasons.get(position);
		ReasonViewHolder viewHolder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_refund_reason, null);
			viewHolder = new ReasonViewHolder();
			viewHolder.reasonView = (TextView)convertView.findViewById(R.id.tv_reason);
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_reason);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ReasonViewHolder)convertView.getTag();
		}
		viewHolder.reasonView.setText(r.getRefundReason());
		// Listeners are replaced on every bind so a recycled row acts on the reason it now shows.
		viewHolder.checkBox.setOnCheckedChangeListener(new ReasonCheckListener(this, r));
		updatingChecks = true;
		viewHolder.checkBox.setChecked(r.isChecked());
		updatingChecks = false;
		
		convertView.setOnClickListener(new ReasonClickListener(this, r));
		
		return convertView;
	}

}
