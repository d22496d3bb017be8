/*
 * Shows promotion rows on the order fill-in screen, each with an icon from a drawable resource id
 * and a content text. Views are reused through a PromotionHolder kept in each row's tag.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.fillin.PromotionOrderFillinBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference; count and items are read from it on every call.
	 */
	List<PromotionOrderFillinBean> promotions;

	public PromotionAdapter(Context context, List<PromotionOrderFillinBean> promotions) {
		super();
		this.context = context;
		this.promotions = promotions;
	}

	@Override
	public int getCount() {
		return promotions.size();
	}

	@Override
	public Object getItem(int position) {
		return promotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PromotionOrderFillinBean item = promotions.get(position);
		PromotionHolder holder = null;

		// Inflates only when no recycled view is offered; otherwise the holder from the tag is
		// reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_promotion_orderfillin, null);
			holder = new PromotionHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_promotion);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_promotion);
			convertView.setTag(holder);
		} else {
			holder = (PromotionHolder) convertView.getTag();
		}

		// getDrawableSrc() must be a valid drawable resource id, or getDrawable throws
		// Resources.NotFoundException.
		holder.iconView.setImageDrawable(context.getResources().getDrawable(item.getDrawableSrc()));
		holder.contentView.setText(item.getContent());
		
		return convertView;
	}

}
