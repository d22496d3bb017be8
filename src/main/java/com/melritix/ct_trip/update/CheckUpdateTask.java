/*
 * Fetches version info off the main thread for an UpdateChecker and reacts on the main thread.
 * doInBackground posts a getVersionInfo JSON command through NetworkClient and stores the parsed
 * ResponseUpdateBean on the checker. onPostExecute then scans its items for the checker's market
 * source and, when a newer version is found, shows a dialog whose second button depends on the
 * item's force-update flag. All results pass through the checker's fields rather than the task's
 * return value.
 */
package com.melritix.ct_trip.update;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.ResponseUpdateBean;

import org.json.JSONObject;

class CheckUpdateTask extends AsyncTask<String, Integer, String> {

	final UpdateChecker checker;

	CheckUpdateTask(UpdateChecker uc) {
		checker = uc;
	}

	protected String fetchUpdateInfo(String... params) {
		try {
			JSONObject requestParamJson = new JSONObject();
			JSONObject updateParamJson = new JSONObject();
			// The request carries fixed channel and source values plus the current
			// Constant.userId.
			requestParamJson.put("versionName", "nanjingApk");
			requestParamJson.put("orderChannel", "162");
			requestParamJson.put("orderSourceId", "4033");
			requestParamJson.put("userId", Constant.userId);

			updateParamJson.put("cmd", "getVersionInfo");
			updateParamJson.put("params", requestParamJson);
			// The JSON text passes through the inherited formatJson before being posted.
			String formattedJsonString = checker.formatJson(updateParamJson
					.toString());
			String responseText = NetworkClient.getInstance(checker.context)
					.postBody("http://app.travel.example/mobile/mainRequest.htm", formattedJsonString);
			System.out.println(responseText);
			Gson gson = new Gson();
			checker.setUpdateBean(gson.fromJson(responseText,
					ResponseUpdateBean.class));
		} catch (Exception je) {
			je.printStackTrace();
		}
		return String.valueOf(checker.latestVersion);
	}

	protected void onProgressReported(Integer... progress) {
	}

	protected void onUpdateResult(String s) {
		try {
			if (checker.getUpdateBean() != null
					&& "0".equals(checker.getUpdateBean().getResult())) {
				for (ResponseUpdateBean.UpdateItem item : checker
						.getUpdateBean().getDetail().getData()) {
					// Only items whose market source equals the channel read from the manifest are
					// considered.
					if (checker.marketSource.equals(item.getMARKET_SOURCE())) {
						checker.latestVersion = Integer.parseInt(item
								.getVERSION_CODE());
						// Example: installed 12 and server 13 shows a dialog; 13 against 13 shows
						// nothing.
						if (checker.currentVersion < checker.latestVersion) {
							checker.downloadUrl = item.getDOWNLOAD_URL();
							int forceUpdateFlag = Integer.parseInt(item
									.getFORCE_UPDATE_FLAG());
							String descString = item.getUPDATE_DESC();
							// Flag 2 always shows a dialog and sets isForceUpdated, with exit as
							// the second button; flag 1 and any other value show a dialog only
							// while isShowUpdateInfoFirst is true. A non-numeric flag throws and
							// no dialog appears.
							switch (forceUpdateFlag) {
							case 1:
								if (!Constant.isShowUpdateInfoFirst) {
									break;
								}
								checker.showUpdateDialog(item.getVERSION_NAME()
										+ "版本更新说明", descString, "忽略此版本",
										new SkipUpdateListener(this));
								break;
							case 2:
								Constant.isForceUpdated = true;
								checker.showUpdateDialog(item.getVERSION_NAME()
										+ "版本更新说明", descString, "退出",
										new ExitAppListener(this));
								break;
							default:
								if (!Constant.isShowUpdateInfoFirst) {
									break;
								}
								checker.showUpdateDialog(item.getVERSION_NAME()
										+ "版本更新说明", descString, "以后再说",
										new RemindLaterListener(this));
								break;
							}
						}
					}
				}
			}
		} catch (Exception je) {
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchUpdateInfo(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		onUpdateResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		onProgressReported(progress);
	}
}
