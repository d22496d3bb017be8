/*
 * Uploads the click feedback ids stored as a comma list in preferences, one request per id,
 * through flushFeedback with action pushOpenAction. flushFeedback removes each id the server
 * accepts from idList. When at least one id was accepted, the remaining ids are written back. When
 * none was accepted, the stored list is left untouched.
 */
package com.melritix.ct_trip.push.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

class ClickFeedbackTask implements Runnable {

	private final Context context;

	ClickFeedbackTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {

			String ids = PrefsUtil.getPrefString(context,
					"NEED_FEEDBACK_MSG_SPNAME",
					"NEED_FEEDBACK_CLICK_MSG_KEY");

			if (!TextUtils.isEmpty(ids)) {

				Log.d(HttpUtil.TAG, ids);

				// A CopyOnWriteArrayList lets flushFeedback remove accepted ids while it iterates
				// over the same list.
				CopyOnWriteArrayList<String> idList = new CopyOnWriteArrayList<String>(
						ids.split(","));

				boolean isFlushed = HttpUtil.flushFeedback(idList,
						HttpUtil.appId, "pushOpenAction");

				// 有数据上传
				if (isFlushed) {
					// 保存未上传的ids
					PrefsUtil.putPrefString(context,
							"NEED_FEEDBACK_MSG_SPNAME",
							"NEED_FEEDBACK_CLICK_MSG_KEY",
							HttpUtil.joinIds(idList));
				}
			}

		} catch (Exception e) {
			Log.d(HttpUtil.TAG, e.toString());
		}
	}
}
