/*
 * Opens the in-app web page for a tapped ad row. It passes the ad's title, url and share fields to
 * WebViewActivity as extras.
 */
package com.melritix.ct_trip.events;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.widget.ads.WebViewActivity;

class AdItemClickListener implements AdapterView.OnItemClickListener {

	final EventsActivity activity;

	AdItemClickListener(final EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// position indexes activity.ads directly, so the list's adapter must hold this same list
		// in the same order. EventsHandler fills both from one list on a successful load.
		intent.putExtra("title", activity.ads.get(position).getFOCUS_TITLE());
		intent.putExtra("url", activity.ads.get(position).getFOCUS_URL());
		intent.putExtra("isShare",activity.ads.get(position).getMOBILE_SHARE_FLAG());
		intent.putExtra("sharePicture",activity.ads.get(position).getSHARE_PICTURE());
		intent.putExtra("shareUrl",activity.ads.get(position).getSHARE_URL());
		intent.putExtra("shareTitle",activity.ads.get(position).getSHARE_TITLE());
		intent.putExtra("shareDesc",activity.ads.get(position).getSHARE_DESC());
		
		activity.startActivity(intent);
	}
}
