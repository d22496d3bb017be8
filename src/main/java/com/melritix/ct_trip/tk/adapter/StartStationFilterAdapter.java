/*
 * Lists start stations with checkboxes, mirrors each box into its StartStaBean and reports the
 * full list to a StartFilterListener after every change. That listener is the fragment tagged
 * "startfilter", fetched once when the adapter is built. So the Context must be a BaseActivity
 * with that fragment already added.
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
import com.melritix.ct_trip.tk.bean.line.StartStaBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class StartStationFilterAdapter extends BaseAdapter {

	private Context context;
	List<StartStaBean> stations;
	StartFilterListener filterListener;

	public StartStationFilterAdapter(Context context,
			List<StartStaBean> stations) {
		this.context = context;
		this.stations = stations;
		BaseActivity activity = (BaseActivity) context;
		filterListener = (StartFilterListener) activity.getSupportFragmentManager().findFragmentByTag(
						"startfilter");
	}

	/**
	 * Clears every station, asks for a redraw and then reports the cleared list once. Without the
	 * "startfilter" fragment, filterListener is null and this call throws.
	 */
	public void uncheckAll() {
		for (int i = 0; i < stations.size(); i++) {
			stations.get(i).setIsChecked(false);
		}
		notifyDataSetChanged();
		filterListener.onStationsChanged(stations);
	}

	public int getCount() {
		return stations.size();
	}

	public Object getItem(int position) {
		return stations.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		StartStationViewHolder holder;
		StartStaBean station = stations.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_filter_startstation,
					null);
			holder = new StartStationViewHolder();
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.tv_TitleBarRightText));
			holder.checkBox = ((CheckBox) convertView
					.findViewById(R.id.checkBox1));
			convertView.setTag(holder);
		} else {
			holder = (StartStationViewHolder) convertView.getTag();
		}

		// Set before the checked state is restored: setChecked may fire the listener, and a
		// recycled box still holds the previous position's listener.
		holder.checkBox.setOnCheckedChangeListener(new StartStationCheckListener(this, position));
		// The local station name is preferred, and the other name is used when the local one is
		// null.
		if (station.getLocalCarrayStaName() != null) {
			holder.nameText.setText(station.getLocalCarrayStaName().toString());
		} else if (station.getCarrayStaName() != null) {
			holder.nameText.setText(station.getCarrayStaName().toString());
		}

		if (stations.get(position).getIsChecked()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		convertView.setOnClickListener(new StartStationClickListener(this, holder));

		return convertView;
	}

}
