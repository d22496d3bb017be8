/*
 * Gives BaseListAdapter the bonus-detail row layout id and fills each row from the MyBonusBean at
 * that position. It sets the row image, the bonus amount text, and that text's colour. The date
 * colour is shared by both the date label and the date value.
 */
package com.melritix.ct_trip.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.my.bean.MyBonusBean;
import com.melritix.ct_trip.my.bonus_account.adapter.BaseListAdapter;
import com.melritix.ct_trip.my.bonus_account.adapter.ViewHolder;
import com.melritix.hybird.nj.R;

import java.util.List;

public class BonusDetailAdapter extends BaseListAdapter<MyBonusBean> {

	public BonusDetailAdapter(Context context, List<MyBonusBean> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.listitem_my_bonus_detail;
	}

	@Override
	public View bindView(final int position, View convertView, ViewHolder holder) {
		ImageView bonus_image =  (ImageView)holder.findView(R.id.item_my_bonus_detail_img);
		TextView bonus_content = (TextView) holder.findView(R.id.item_my_bonus_detail_content);
		TextView bonus_content_date_hint = (TextView) holder.findView(R.id.item_my_bonus_detail_date_hint);
		TextView bonus_content_date = (TextView) holder.findView(R.id.item_my_bonus_detail_date);
		
		// The image resource id, the text and both colours all come from the bean, so any per-row
		// styling is decided by whoever builds the list, not here.
		bonus_image.setImageResource(items.get(position).getImgSrc());
		bonus_content.setText(items.get(position).getBonusSum());
		bonus_content.setTextColor(items.get(position).getTextContentColor());		
		bonus_content_date_hint.setTextColor(items.get(position).getTextDateColor());
		bonus_content_date.setText(items.get(position).getTimeDuring());	
		bonus_content_date.setTextColor(items.get(position).getTextDateColor());			
		return convertView;
	}


}
