/*
 * Handles the ad loader's result codes on the handler's thread. It switches the events screen
 * between the list, an empty message and a retryable error, and hides the loading view in every
 * handled case.
 */
package com.melritix.ct_trip.events;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.events.adapter.EventsAdapter;

class EventsHandler extends Handler {
	final EventsActivity activity;

	EventsHandler(EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 103 means success, and the ads are read from the activity's current loader. An empty
		// list shows a no-events message instead of rows.
		case 103:
			activity.listView.setVisibility(View.VISIBLE);
			activity.ads =activity. adsLoader.getAds().getDetail().getData();
			if (activity.ads.size() == 0) {
				activity.setErrorDisplayText("暂无活动，敬请期待...");
				activity.setErrorDisplay(View.VISIBLE);
				activity.loadingView.setVisibility(View.GONE);
			} else {
				activity.adapter = new EventsAdapter(activity, activity.ads);
				activity.listView.setAdapter(activity.adapter);
				activity.loadingView.setVisibility(View.GONE);
			}
			break;
		// 102 means a network failure. The error view gets a listener that reloads from scratch.
		case 102:
			activity.loadingView.setVisibility(View.GONE);
			activity.setErrorDisplayText("很抱歉！网络出现问题，点击重试");
			activity.setErrorDisplayClickListener(new NetworkRetryClickListener(
					this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		// 104 and 109 share the same message and retry listener. Any code not listed here is
		// ignored and the loading view stays shown.
		case 104:
		case 109:
			activity.loadingView.setVisibility(View.GONE);
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
			activity
					.setErrorDisplayClickListener(new ObstacleRetryClickListener(
							this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		}
	}
}
