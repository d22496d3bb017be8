/*
 * Supplies list rows from a list of CustomSortBean items, rendering each one either as a catalog
 * header or as a title row depending on its type. Rows are recycled through a BankSortViewHolder
 * kept in the view's tag, and each bind shows exactly one of the two text views.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.bank.CustomSortBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class BankSortAdapter extends BaseAdapter {
	private Context context;
	private List<CustomSortBean> items = null;

	public BankSortAdapter(Context mContext, List<CustomSortBean> list) {
		this.context = mContext;
		// The list is stored as given, not copied, so later changes by the caller are seen on the
		// next redraw after notifyDataSetChanged.
		this.items = list;

	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BankSortViewHolder holder;
		final CustomSortBean mContent = items.get(position);

		if (convertView == null) {
			holder = new BankSortViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_bank_pay_list_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);

			convertView.setTag(holder);
		} else {
			holder = (BankSortViewHolder) convertView.getTag();
		}

		// Type 0 marks a catalog entry and any other type is a title. The unused view is hidden so
		// that a recycled row never shows both texts.
		if (mContent.getType() == 0) {
			holder.titleText.setVisibility(View.GONE);
			holder.catalogText.setVisibility(View.VISIBLE);

			holder.catalogText.setText(mContent.getElementName());
		} else {
			holder.catalogText.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.VISIBLE);

			holder.titleText.setText(mContent.getElementName());
		}

		return convertView;

	}
}
