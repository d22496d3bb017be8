/*
 * Adapts a list of Announcement beans to list rows. Each row layout is inflated once, and its
 * title, summary and icon views are cached in an AnnouncementViewHolder stored as the view's tag.
 * Each row is styled read or unread by matching the announcement's PK_NEWS_ID against the entries
 * that TextMasker.splitComma returns from Constant.userAllNoticeState. A read row gets a
 * normal-weight title and a hidden icon. An unread row gets a fake-bold title and a visible icon.
 */
package com.melritix.ct_trip.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.my.bean.ResponseAnnouncementBean.Announcement;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 公告
 */
public class AnnouncementAdapter extends BaseAdapter {
	private List<Announcement> announcements;
	private Context context;

	public AnnouncementAdapter(Context context, List<Announcement> announcements) {
		this.context = context;
		this.announcements = announcements;
	}

	@Override
	public int getCount() {
		return announcements.size();
	}

	@Override
	public Object getItem(int position) {
		return announcements.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the row position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AnnouncementViewHolder holder;
		Announcement an = (Announcement) getItem(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_my_announcement, null);
			holder = new AnnouncementViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_TitleBarRightText); // 公告titleView
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.endcity_textview); // 公告摘要
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.checkcodeWv); // 圆圈图标

			// Storing the holder as the tag lets recycled rows skip the findViewById lookups
			// below.
			convertView.setTag(holder);
		} else {
			holder = (AnnouncementViewHolder) convertView.getTag();
		}

		String pk_news_id = an.getPK_NEWS_ID();
		// An empty read-state string means nothing has been read, so every row falls to the unread
		// branch at the end.
		if (!"".equals(Constant.userAllNoticeState)) {
			// 从内存中读已读notice
			String[] temp = TextMasker
					.splitComma(Constant.userAllNoticeState);// 获取已读的notice
			// With several entries the id is looked up through TextMasker.contains; with one entry
			// it is compared directly with that entry.
			if (temp.length > 1) {
				if (TextMasker.contains(temp, pk_news_id)) {
					holder.titleView.getPaint().setFakeBoldText(false);//第一层已读
					holder.iconView.setVisibility(View.INVISIBLE);
				} else {
					holder.titleView.getPaint().setFakeBoldText(true);//第二层未读
					holder.iconView.setVisibility(View.VISIBLE);
				}
			} else {
				if (pk_news_id.equals(temp[0])) {
					holder.titleView.getPaint().setFakeBoldText(false);//第三层 已读
					holder.iconView.setVisibility(View.INVISIBLE);
				} else {
					holder.titleView.getPaint().setFakeBoldText(true);//第四层  未读
					holder.iconView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.titleView.getPaint().setFakeBoldText(true);//第五层  未读
			holder.iconView.setVisibility(View.VISIBLE);
		}

		holder.titleView.setText(an.getTITLE());

		// A null summary leaves the view untouched, so a recycled row keeps whatever summary it
		// showed before.
		if (an.getSUMMARY() != null){
			holder.summaryView.setText(an.getSUMMARY());}
		return convertView;
	}

}
