/*
 * Opens the detail screen for a tapped announcement and first records that announcement as read.
 * Read IDs are kept as one comma-separated string in Constant.userAllNoticeState and are saved to
 * preferences on every tap.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.PreferencesUtil;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
	final AnnouncementListHandler handler;
	
	AnnouncementItemClickListener(AnnouncementListHandler context) {
		handler = context;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Intent detailIntent = new Intent(handler.activity,
				AnnouncementDetailActivity.class);
		// mark the read notice
		String mark = handler.activity.announcements.get(arg2).getPK_NEWS_ID();
		// An empty state takes the ID alone, so there is no leading comma; otherwise the ID is
		// appended only if it is absent. Example: "12,15" stays unchanged on tapping 15 and
		// becomes "12,15,20" on tapping 20.
		if ("".equals(Constant.userAllNoticeState)) {
			Constant.userAllNoticeState = mark;
		} else {
			if (!TextMasker.contains(TextMasker
					.splitComma(Constant.userAllNoticeState), mark))
				Constant.userAllNoticeState += ("," + mark);
		}
		PreferencesUtil.setSharedStringData(handler.activity,
				"userAllNoticeState", Constant.userAllNoticeState);

		detailIntent.putExtra("title", "公告详情");
		// The position arg2 indexes the activity's announcements list, which backs the list view.
		detailIntent.putExtra("detail_title", handler.activity.announcements.get(
				arg2).getTITLE());
		detailIntent.putExtra("detail_time", handler.activity.announcements.get(arg2)
				.getPUT_TIME());
		// The detail page address is built from the same news ID that was marked read.
		detailIntent
				.putExtra(
						"detail_data",
						"http://app.travel.example/mobile/noticeInfo.htm?newsId="
								+ handler.activity.announcements.get(arg2).getPK_NEWS_ID());
		handler.activity.startActivity(detailIntent);
	}
}
