/*
 * Fills payment detail rows from string-keyed maps, putting type, time and money strings into
 * their text views and showing a hint line only when its key holds a value. getView inflates its
 * own fixed layout, while the list given to the superclass still sets the row count.
 */
package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付账户：支付详情的适配器
 * 
 */

public class PaymentDetailAdapter extends SimpleAdapter{
	/** 数据源 */
	private List<HashMap<String, Object>> items;
	
	/** LayoutInflater */
	private LayoutInflater inflater;
	
	public PaymentDetailAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		// The cast keeps the very list handed to super, so rows read here match the superclass
		// count; each element must be a HashMap with String values for type, time and money, or
		// getView throws ClassCastException.
		this.items = (List<HashMap<String, Object>>) data;
		this.inflater = LayoutInflater.from(context);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PaymentDetailHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_payment_detail, null);
			holder = new PaymentDetailHolder();
			holder.typeText = (TextView) convertView.findViewById(R.id.paymentDetailTypeTV);
			holder.timeText = (TextView) convertView.findViewById(R.id.paymentDetailTimeTV);
			holder.hintText = (TextView) convertView.findViewById(R.id.paymentDetailHintBelowTV);
			holder.moneyText = (TextView) convertView.findViewById(R.id.paymentDetailMoneyTV);
			convertView.setTag(holder);
		} else {
			holder = (PaymentDetailHolder) convertView.getTag();
		}
		holder.typeText.setText((String) items.get(position).get("paymentDetailTypeTV"));
		holder.timeText.setText((String) items.get(position).get("paymentDetailTimeTV"));
		holder.moneyText.setText((String) items.get(position).get("paymentDetailMoneyTV"));
		
		Object hintObject = items.get(position).get("paymentDetailHintBelowTV");
		if (hintObject != null) {
			holder.hintText.setText(hintObject.toString());
			// Visibility is set on both branches because a recycled row may arrive hidden from an
			// earlier item that had no hint.
			holder.hintText.setVisibility(View.VISIBLE);
		} else {
			holder.hintText.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
