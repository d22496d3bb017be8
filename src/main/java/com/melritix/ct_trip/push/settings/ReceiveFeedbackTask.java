/*
 * Acknowledges one received push message to the server right after it arrives. If that fails, the
 * id is appended to the pending receive list that ReceiveFeedbackFlushTask later retries.
 */
package com.melritix.ct_trip.push.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melritix.ct_trip.push.bean.PushParamsBean;
import com.melritix.ct_trip.push.bean.PushRequestBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 单条反馈收到消息，失败时存储待集中反馈
 * 
 */

class ReceiveFeedbackTask implements Runnable {

	private final String pushid;
	private final Context context;

	/**
	 * 构造函数
	 * 
	 * @param pushid
	 * @param context
	 */
	ReceiveFeedbackTask(String pushid, Context context) {
		this.pushid = pushid;
		this.context = context;
	}

	@Override
	public void run() {

		boolean result = false;

		// An empty id sends nothing and stores nothing.
		if (!TextUtils.isEmpty(pushid)) {
			PushParamsBean pushParams = new PushParamsBean();
			pushParams.setPushid(pushid);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("reqStr", JsonUtil
					.toJson2(new PushRequestBean("pushReceive", pushParams))));

			String responseResult = HttpUtil.postRequest(HttpUtil.appId, params);

			// Only a JSON reply whose result is "0" counts as success; a null body, non-200
			// status, unparsable body or any other result falls through to storing the id.
			if (!TextUtils.isEmpty(responseResult)) {
				try {

					JSONObject jsonObject = new JSONObject(responseResult);

					String jsonResult = jsonObject.getString("result");
					if (jsonResult.equals("0")) {
						result = true;
					}
				} catch (Exception e) {
					Log.d(HttpUtil.TAG, e.toString());
				}
			}

			// 上传失败就存储
			if (!result) {

				// This task and ReceiveFeedbackFlushTask are both queued on HttpUtil's single
				// worker thread, so their reads and writes of this key do not interleave.
				String ids = PrefsUtil.getPrefString(context,
						"NEED_FEEDBACK_MSG_SPNAME",
						"NEED_FEEDBACK_RECEIVE_MSG_KEY");

				// Example: stored "a," plus pushid b gives "a,b,". Every id ends with a comma, so
				// split and joinIds produce the same list.
				ids = TextUtils.isEmpty(ids) ? "" : ids;

				ids = new StringBuilder(ids).append(pushid).append(",").toString();

				PrefsUtil.putPrefString(context,
						"NEED_FEEDBACK_MSG_SPNAME",
						"NEED_FEEDBACK_RECEIVE_MSG_KEY", ids);
			}
		}
	}
}
