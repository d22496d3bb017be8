/*
 * Handles message 103 on the station detail screen: it copies the loaded station detail into the
 * activity, starts the optional image download, fills the text views and then swaps the loading
 * layout for the detail layout. Every other message is ignored.
 */
package com.melritix.ct_trip.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BusStationDetailHandler extends Handler {

	final BusStationDetailActivity activity;

	BusStationDetailHandler(BusStationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		case 103:

			// Storing the detail on the activity keeps it available there after this message has
			// been handled.
			activity.detail = activity.detailLoader.getDetail().getDetail();

			// NEW_PATH may be null, so it is converted only when present and no image request is
			// made without a URL.
			String imgUrl = activity.detail.getNEW_PATH() == null ? null
					: activity.detail.getNEW_PATH().toString();
			if (imgUrl != null) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, activity.checkCodeImage,
						activity.getDisplayImageOptions());
			}

			activity.stationDetailLayout.setVisibility(View.VISIBLE);

			activity.stationNameText.setText(activity.detail.getSTATION_NAME());
			activity.dateText.setText(activity.detail.getSTATION_ADDRESS());
			activity.weekText.setText(activity.detail.getTELPHONE());
			activity.infoText1.setText(activity.detail.getPUBLIC_BUS_ROUTE());
			activity.infoText2.setText(activity.detail.getPRE_SELL_DAYS());
			activity.infoText3.setText(activity.detail.getTICKET_TIME());

			activity.loadingLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
}
