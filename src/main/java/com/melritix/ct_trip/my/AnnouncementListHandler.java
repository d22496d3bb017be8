/*
 * Turns numbered messages into UI updates on an announcement list screen, reading and writing the
 * activity's fields directly: its refresh view, loading layout, list view, adapter, announcement
 * list, page counters and loader results. Codes 102 and 104 end both refresh indicators, hide
 * loading and show an error view with a retry or refresh listener. Code 103 loads a page into the
 * list, either replacing the list reference or refilling the existing list, and code 107 appends
 * the next page.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.adapter.AnnouncementAdapter;
import com.melritix.ct_trip.my.bean.ResponseAnnouncementBean;

import java.util.List;

class AnnouncementListHandler extends Handler {
	final AnnouncementListActivity activity;
	
	AnnouncementListHandler(AnnouncementListActivity context) {
		// The no-argument Handler constructor binds to the looper of the creating thread, so this
		// handler must be built on a thread that has one, and every message is then handled there.
		super();
		
		activity = context;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 102:
			// network error
			activity.pullToRefreshView.onHeaderRefreshComplete();
			activity.pullToRefreshView.onFooterRefreshComplete();
			activity.loadingLayout.setVisibility(View.GONE);
			// The click listener is attached before the error view is made visible, so the retry
			// is in place as soon as the view appears.
			activity.setErrorDisplayClickListener(new AnnouncementListRetryListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		case 104:
			// load data error
			activity.pullToRefreshView.onHeaderRefreshComplete();
			activity.pullToRefreshView.onFooterRefreshComplete();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
			activity.setErrorDisplayClickListener(new AnnouncementListRefreshListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		case 103: // load notices
			try {
				// Page number and page count arrive as strings, so a non-numeric value throws here
				// and is turned into message 104 by the catch below.
				activity.pageIndex = Integer.parseInt(activity.loader.getAnnouncement().getPageNo());
				activity.totalPages = Integer.parseInt(activity.loader.getAnnouncement().getPages());

				if (activity.clearExisting) {
					// new list
					if ("0".equals(activity.loader.getAnnouncement().getResult())) {
						activity.loadingLayout.setVisibility(View.GONE);
						// show view and setup listener
						activity.pullToRefreshView.onHeaderRefreshComplete();
						activity.listView.setVisibility(View.VISIBLE);
						// This branch points the activity at the loader's list object; the else
						// branch below builds the adapter over that same list.
						activity.announcements = activity.loader.getAnnouncement().getDetail();
						// set adapter
						if (activity.adapter != null) {
							activity.adapter.notifyDataSetChanged();
						} else {
							activity.adapter = new AnnouncementAdapter(activity, activity.announcements);
							activity.listView.setAdapter(activity.adapter);
						}
						// open detail on item click
						activity.listView.setOnItemClickListener(new AnnouncementItemClickListener(this));
					} else {
						activity.loadingLayout.setVisibility(View.GONE);
						activity.pullToRefreshView.onHeaderRefreshComplete();
						activity.tip(activity.loader.getAnnouncement().getResultNote());
					}
				} else {
					// replace existing list
					if ("0".equals(activity.loader.getAnnouncement().getResult())) {
						activity.loadingLayout.setVisibility(View.GONE);
						// show view
						activity.pullToRefreshView.onHeaderRefreshComplete();
						activity.pullToRefreshView.onFooterRefreshComplete();
						activity.listView.setVisibility(View.VISIBLE);
						// The existing list is emptied and refilled in place, so this branch needs
						// the adapter and list to exist already, or it throws and falls to message
						// 104.
						activity.announcements.clear();
						List<ResponseAnnouncementBean.Announcement> added = activity.loader.getAnnouncement().getDetail();
						activity.announcements.addAll(added);
						activity.adapter.notifyDataSetChanged();
					} else {
						activity.pullToRefreshView.onHeaderRefreshComplete();
						activity.tip(activity.loader.getAnnouncement().getResultNote());
					}
				}
			} catch (Exception e) {
				// Any failure is posted back to this handler as message 104, so the error view
				// appears on a later pass of the message loop.
				sendEmptyMessage(104);
			}
			break;
		case 107:
			try {
				activity.pageIndex = Integer.parseInt(activity.loader.getMoreAnnouncement().getPageNo());
				activity.totalPages = Integer.parseInt(activity.loader.getMoreAnnouncement().getPages());
				
				if ("0".equals(activity.loader.getMoreAnnouncement().getResult())) {
					// successful
					List<ResponseAnnouncementBean.Announcement> added = activity.loader.getMoreAnnouncement().getDetail();
					// Items are appended to the end of the current list, so case 107 needs an
					// adapter set by an earlier load.
					activity.announcements.addAll(added);
					activity.listView.setVisibility(View.VISIBLE);
					activity.adapter.notifyDataSetChanged();
					activity.pullToRefreshView.onFooterRefreshComplete();
				} else {
					activity.pullToRefreshView.onFooterRefreshComplete();
					activity.tip(activity.loader.getMoreAnnouncement().getResultNote());
				}
			} catch (Exception e) {
				sendEmptyMessage(104);
			}
			break;
		default:
			break;
		}
	}
}
