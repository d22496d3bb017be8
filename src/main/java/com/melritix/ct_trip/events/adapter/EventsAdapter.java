/*
 * Supplies a list view with one row per image entry, each showing its picture and summary text.
 * getView inflates a row only when the list has none to recycle, keeps the row's two child views
 * in an EventViewHolder stored as the view's tag, and on reuse takes the holder back from the tag
 * instead of looking the views up again.
 */
package com.melritix.ct_trip.events.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melritix.ct_trip.events.EventsActivity;
import com.melritix.ct_trip.home.bean.AdsBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class EventsAdapter extends BaseAdapter {
	List<AdsBean.ImgUrlList> items;
	Context context;
	
	/**
	 * The list is kept as given, not copied, and context must be an EventsActivity because getView
	 * casts it to get image options.
	 */
	public EventsAdapter(Context context,List<AdsBean.ImgUrlList> ndlist){
		this.context=context;
		this.items=ndlist;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		EventViewHolder holder=null;
		if(itemView==null){
			itemView =LayoutInflater.from(context).inflate(R.layout.activity_events_item, null);
			holder= new EventViewHolder(this);
			holder.image = (ImageView)itemView.findViewById(R.id.checkcodeWv);
			holder.summary=(TextView) itemView.findViewById(R.id.tv_TitleBarRightText);
			itemView.setTag(holder);
		}else{
			holder=(EventViewHolder) itemView.getTag();
		}
		String detailImgLink = items.get(position).getFOCUS_IMG_URL();
		// A null URL skips the loader call entirely; otherwise ImageLoader fills the holder's
		// image view in the background.
		if(detailImgLink!=null){
			ImageLoader.getInstance().displayImage(detailImgLink, holder.image,
					((EventsActivity)context).getDisplayImageOptions());
		}
		holder.summary.setText(items.get(position).getFOCUS_SUMMARY());
		return itemView;
	}

}
