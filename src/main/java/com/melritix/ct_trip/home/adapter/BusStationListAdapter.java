/*
 * Binds a list of bus stations to rows that show an image, name, phone, address, bus routes and an
 * optional station section. getView inflates a row once and caches its child views in a ViewHolder
 * stored as the row's tag. On reuse it fills the same holder again, so every field must be written
 * on every call or the previous station's data would show. The context must be a
 * BusStationListActivity, which supplies the image display options.
 */
package com.melritix.ct_trip.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melritix.ct_trip.home.BusStationListActivity;
import com.melritix.ct_trip.home.bean.BusStationListBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class BusStationListAdapter extends BaseAdapter {

	/**
	 * Kept by reference; the count and the items always come straight from this list.
	 */
	List<BusStationListBean.StationList> stations;
	Context context;
	

	public BusStationListAdapter(Context context,
			List<BusStationListBean.StationList> stations) {
		this.context = context;
		this.stations = stations;
	}
	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_busstationlist_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.imageView2);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_TitleBarRightText);
			holder.addressView = (TextView)convertView.findViewById(R.id.drvDate_textview);
			holder.phoneView = (TextView)convertView.findViewById(R.id.endcity_textview);
			holder.busRouteView = (TextView)convertView.findViewById(R.id.drvDateTv);
			holder.stationLayout = (LinearLayout)convertView.findViewById(R.id.lin_ect_station);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// NEW_PATH may be any object; its toString() is used as the image URL, and no load starts
		// when it is null.
		Object newPath = stations.get(position).getNEW_PATH();
		String urlString = newPath != null ? newPath.toString() : null;
		if(urlString != null){
			
			// This cast throws ClassCastException if the adapter was built with any other kind of
			// context.
			ImageLoader.getInstance().displayImage(urlString, holder.imageView,((BusStationListActivity) context).getDisplayImageOptions());

		        }
		holder.titleView.setText(stations.get(position).getSTATION_NAME());
		
		// Each text view gets its label even when the value is null, so a recycled row never keeps
		// the previous station's phone, address or bus text.
		if(stations.get(position).getTELPHONE() != null){
		 holder.phoneView.setText("电话："+stations.get(position).getTELPHONE());
		 }else{
			 holder.phoneView.setText("电话：");
		 }
		 if(stations.get(position).getSTATION_ADDRESS() != null){
		 holder.addressView.setText("地址："+stations.get(position).getSTATION_ADDRESS());
		 }else{
			 holder.addressView.setText("地址：");
		 }
		 if(stations.get(position).getPUBLIC_BUS_ROUTE() != null){
		 holder.busRouteView.setText("公交："+stations.get(position).getPUBLIC_BUS_ROUTE());
		 }else{
			 holder.busRouteView.setText("公交：");
		 }
		
		// The station section is shown only for a FLAG that trims to "Y"; a null FLAG throws out
		// of getView.
		if (stations.get(position).getFLAG().toString().trim().equals("Y")) {
			holder.stationLayout.setVisibility(View.VISIBLE);
		} else {

			holder.stationLayout.setVisibility(View.GONE);

		}
		return convertView;
	}	
}
