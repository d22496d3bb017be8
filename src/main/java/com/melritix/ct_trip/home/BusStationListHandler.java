/*
 * Applies the station loader's outcomes to the station list screen. Errors show a message with a
 * listener that reloads from page one. Message 103 builds a new adapter or, when replaceData is
 * false, refills the shared list in place. Message 111 appends a page, and the header or footer
 * refresh is closed. It writes straight into the activity's stations, adapter and page fields,
 * which the listeners read later.
 */
package com.melritix.ct_trip.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BusStationListHandler extends Handler {

	final BusStationListActivity activity;

	BusStationListHandler(BusStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		case 102:
			// 请求数据错误
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setErrorDisplayText("很抱歉！网络出现问题，点击重试");
			// Both error cases install listeners that reset page to 1 and set replaceData, so a
			// retry starts a fresh list.
			activity.setErrorDisplayClickListener(new RetryClickListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;

		case 109:
			// 请求数据失败
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
			activity.setErrorDisplayClickListener(new ReloadClickListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;

		case 103:

			// 查询列表为第一页或者查询条件改变
			if (activity.replaceData) {

				activity.stations = activity.stationLoader.getStationList().getDetail()
						.getStationList();

				// An empty result shows the error text instead of the list and leaves any earlier
				// adapter untouched.
				if (activity.stations.size() == 0) {
					activity.setErrorDisplayText("很抱歉，没有查到相关汽车站信息");
					activity.setErrorDisplay(View.VISIBLE);
					activity.loadingLayout.setVisibility(View.GONE);
					break;
				}
				activity.adapter = new com.melritix.ct_trip.home.adapter.BusStationListAdapter(
						activity, activity.stations);
				activity.listView.setVisibility(View.VISIBLE);
				activity.listView.setAdapter(activity.adapter);

				activity.loadingLayout.setVisibility(View.GONE);
				activity.refreshView.onHeaderRefreshComplete();

			}

			else {// 刷新列表
				activity.filteredStations = activity.stationLoader.getStationList()
						.getDetail().getStationList();

				// Cleared and refilled in place, because an existing adapter wraps this same list
				// object and notifyDataSetChanged only sees changes to it.
				activity.stations.clear();
				activity.stations.addAll(activity.filteredStations);

				activity.listView.setVisibility(View.VISIBLE);
				if (activity.adapter == null) {
					activity.adapter = new com.melritix.ct_trip.home.adapter.BusStationListAdapter(
							activity, activity.stations);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.refreshView.onHeaderRefreshComplete();
			}

			break;

		case 111:

			activity.allStations = activity.stationLoader.getNextStationList().getDetail()
					.getStationList();
			// Appends to the list the adapter already wraps, so this case relies on an earlier 103
			// having created the adapter.
			activity.stations.addAll(activity.allStations);

			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.notifyDataSetChanged();

			activity.refreshView.onFooterRefreshComplete();
			break;

		case 92:
			// the next page failed: the page counter steps back, so the next pull asks for it again
			activity.page--;
			activity.refreshView.onFooterRefreshComplete();
			break;

		case 104:
			activity.refreshView.onHeaderRefreshComplete();
			break;
		}
	}
}
