/*
 * Fills refund record rows from string-keyed maps into a fixed row layout with amount, time and
 * state text, reusing the holder stored in each recycled view's tag.
 */
package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordBean;
import com.melritix.hybird.nj.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款记录适配器
 * 
 */
@SuppressLint("InflateParams") 
public class RefundRecordAdapter extends SimpleAdapter {
	/** 数据源 */
	private List<HashMap<String, Object>> items;
	/** LayoutInflater */
	private LayoutInflater inflater;
	
	/**
	 * 构造方法
	 * @param context Context
	 * @param data 数据源
	 * @param resource 布局ID
	 * @param from 数据名
	 * @param to 绑定数据
	 */
	public RefundRecordAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		// This is the same list object passed to super, so row count and rows agree; its elements
		// must be HashMaps.
		this.items = (List<HashMap<String, Object>>) data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefundRecordHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_refund_record, null);
			holder = new RefundRecordHolder();
			holder.moneyText = (TextView) convertView.findViewById(R.id.refundMoneyTV);
			holder.timeText = (TextView) convertView.findViewById(R.id.refundTimeTV);
			holder.stateText = (TextView) convertView.findViewById(R.id.refundStateTV);
			convertView.setTag(holder);
		} else {
			holder = (RefundRecordHolder) convertView.getTag();
		}
		// The amount gets a yuan sign in front, so "100.00" is shown as " ¥ 100.00".
		holder.moneyText.setText(" ¥ " + (String)this.items.get(position).get("refundMoneyTV"));
		holder.timeText.setText((String)this.items.get(position).get("refundTimeTV"));
		// The state arrives as a numeric string such as "2", which is parsed to an int and turned
		// into display text by RefundRecordBean; a missing or non-numeric value makes parseInt
		// throw.
		holder.stateText.setText(RefundRecordBean.getACTIONSTATERepresentString(Integer.parseInt((String) this.items.get(position).get("refundStateTV"))));
		return convertView;
	}
}
