/*
 * Lists end stations with checkboxes and keeps each StopStaBean's checked flag in step with its
 * box. After every change it reports the full list to an EndFilterListener. That listener is the
 * fragment tagged "endfilter", looked up once in the constructor. So the Context must be a
 * BaseActivity and that fragment must already be added.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.bean.line.StopStaBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class EndStationFilterAdapter extends BaseAdapter {

	private Context context;
	List<StopStaBean> stops;
	EndFilterListener filterListener;

	public EndStationFilterAdapter(Context context, List<StopStaBean> stops) {
		this.context = context;
		this.stops = stops;
		BaseActivity activity = (BaseActivity) context;
		filterListener = (EndFilterListener) activity.getSupportFragmentManager().findFragmentByTag(
						"endfilter");
	}

	/**
	 * Clears every flag, asks the list to redraw, then reports the list once. Without the
	 * "endfilter" fragment, filterListener is null and this call throws a NullPointerException.
	 */
	public void uncheckAll() {
		for (int i = 0; i < stops.size(); i++) {
			stops.get(i).setChecked(false);
		}
		notifyDataSetChanged();
		filterListener.onStationsChanged(stops);
	}

	public int getCount() {
		return stops.size();
	}

	public Object getItem(int position) {
		return stops.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		EndStationViewHolder holder;
		StopStaBean station = stops.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_filter_startstation,
					null);
			holder = new EndStationViewHolder();
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.tv_TitleBarRightText));
			holder.checkBox = ((CheckBox) convertView
					.findViewById(R.id.checkBox1));
			convertView.setTag(holder);
		} else {
			holder = (EndStationViewHolder) convertView.getTag();
		}

		holder.nameText.setText(station.getStopName().toString());

		// bind the listener to this position before restoring the checked state
		holder.checkBox.setOnCheckedChangeListener(new EndStationCheckListener(this, position));

		// setChecked notifies only when the state actually differs. When a recycled box held a
		// different state, the new listener writes the same value back into this station and
		// reports the list again.
		if (stops.get(position).isChecked()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		convertView.setOnClickListener(new EndStationClickListener(this, holder));

		return convertView;
	}

}
