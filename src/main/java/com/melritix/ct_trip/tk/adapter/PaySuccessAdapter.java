/*
 * Shows key/value text pairs on the payment success screen, one PaySuccessTextBean per row. Rows
 * are reused through a PaySuccessHolder stored in each view's tag.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.PaySuccessTextBean;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 支付成功页面列表适配器
 */
public class PaySuccessAdapter extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference, so list changes show only after notifyDataSetChanged.
	 */
	List<PaySuccessTextBean> items;

	public PaySuccessAdapter(Context context, List<PaySuccessTextBean> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PaySuccessTextBean item = items.get(position);
		PaySuccessHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_payfinishsuccess, null);
			holder = new PaySuccessHolder();
			holder.keyView = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.endcity_textview);
			convertView.setTag(holder);
		} else {
			holder = (PaySuccessHolder) convertView.getTag();
		}
		// Surrounding whitespace is trimmed from both texts. A null key or value throws here.
		holder.keyView.setText(item.getKey().trim());
		holder.valueView.setText(item.getValue().trim());
		return convertView;
	}

}
