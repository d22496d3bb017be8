/*
 * Updates the bus ticket activity. Message 97 shows the first notice's name in the notice bar when
 * the loaded list is non-empty. Message 102 shows a network tip.
 */
package com.melritix.ct_trip.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BusTicketHandler extends Handler {

	final BusTicketActivity activity;

	BusTicketHandler(BusTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		// 公告加载成功
		case 97:

			// With the null checks and the catch, a missing or malformed notice leaves the bar as
			// it was instead of crashing.
			try {
				// 判断最新公告信息是否显示
				if (activity.noticeLoader.getNotice() != null) {
					if (activity.noticeLoader.getNotice().getDetail() != null) {
						if (activity.noticeLoader.getNotice().getDetail().getData() != null) {
							if (activity.noticeLoader.getNotice().getDetail().getData()
									.size() != 0) {
								activity.noticeLayout.setVisibility(View.VISIBLE);

								String noticeString = activity.noticeLoader
										.getNotice().getDetail().getData().get(0)
										.getNOTICE_NAME();
								activity.noticeText.setText(noticeString);
							}
						}
					}
				}
			} catch (Exception e) {

			}

			break;

		case 102:
			// 公告加载失败
			activity.tip("当前网络不可用，请检查或稍后再试");
			break;

		}
	}
}
