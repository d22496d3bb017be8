/*
 * Shows a contact's phone numbers one per row, straight from the list it was given. Count and rows
 * read that list on each call, so changes to it appear after notifyDataSetChanged.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 一个联系人的多个手机号码，每行一个号码
 */
public class MobileNumberAdapter extends BaseAdapter {

	Context context;
	List<String> mobiles;

	public MobileNumberAdapter(Context context, List<String> mobiles) {
		this.context = context;
		this.mobiles = mobiles;
	}

	public int getCount() {
		return mobiles.size();
	}

	public Object getItem(int position) {
		return mobiles.get(position);
	}

	public long getItemId(int position) {
		// The position is the id, so ids change when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SingleTextHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the list does not apply the root's layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_contact_mobile, null);
			holder = new SingleTextHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.textView1);
			// Keeping the holder in the tag saves a findViewById on each reused row.
			convertView.setTag(holder);
		} else {
			holder = (SingleTextHolder) convertView.getTag();
		}
		// Set on every call, because a reused row still holds an old number.
		holder.textView.setText(mobiles.get(position));
		return convertView;
	}
}
