/*
 * Handles the click and dismiss broadcasts sent by push notifications. For either action it adds
 * the message ID to a comma-separated list of pending IDs kept in SharedPreferences, one key per
 * action, and starts the matching feedback upload only if the save succeeds. A click also starts
 * the wrapped launch intent, but only when it names this app's HomeActivity, and then tells the
 * static listener which type of message was opened.
 */
package com.melritix.ct_trip.push.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.push.settings.PrefsUtil;

/**
 * 消息状态收集广播
 * 
 */
public class PushMessageStateCollectReceiver extends BroadcastReceiver {
	public static final String TAG = PushMessageStateCollectReceiver.class.getSimpleName();
	/**
	 * Static and single: each call to setStateListener replaces the previous listener, and the
	 * reference is held until it is replaced.
	 */
	public static PushStateListener stateListener;

	/**
	 * 设置状态监听器
	 * @param listener 监听器
	 */
	public static void setStateListener(PushStateListener listener) {
		stateListener = listener;
	}
	
	/**
	 * Removes any earlier copy of msgId from the stored list and appends it at the end, so there
	 * are no duplicates and the newest ID is last. For example, "a1,b2," with msgId a1 becomes
	 * "b2,a1,", and an empty store becomes "a1,". A null msgId is stored as the text "null,".
	 * Returns the commit result.
	 */
	private boolean addPendingFeedbackId(Context context, String feedbackKey, String msgId) {
		boolean bRet = false;

		String feedbackIds =
				PrefsUtil.getPrefString(context,
						"NEED_FEEDBACK_MSG_SPNAME", feedbackKey);
		String newFeedbackIds;
		if (feedbackIds == null) {
			newFeedbackIds = "" + msgId + ",";
		} else {
			String msgIdStr = "" + msgId + ",";
			feedbackIds = feedbackIds.replaceAll("\\b"+msgIdStr, "");
			newFeedbackIds = feedbackIds + msgIdStr;	// 保障提交的ID放到最后
		}
		bRet = PrefsUtil.putPrefString(context,
				"NEED_FEEDBACK_MSG_SPNAME", feedbackKey,
				newFeedbackIds);
		return bRet;
	}

	/**
	 * Implicit intents have no component and return false, so only an explicit intent naming this
	 * package's HomeActivity is launched.
	 */
	private boolean isHomeLaunchIntent(Context context, Intent startIntent) {
		ComponentName target = startIntent.getComponent();
		return target != null
				&& context.getPackageName().equals(target.getPackageName())
				&& HomeActivity.class.getName().equals(target.getClassName());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, intent.toString());
		
		String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}
		// 接收到的消息ID
		String serverMsgId = intent.getStringExtra("MSGID_KEY");
		
		if (action.equals("com.melritix.ct_trip.android.pushservice.action.CLICK_MESSAGE")) {
			// The upload runs only when the ID was saved, and the launch below runs whatever the
			// save result was.
			if (addPendingFeedbackId(context, "NEED_FEEDBACK_CLICK_MSG_KEY", serverMsgId)) {
				// 上报状态
				HttpUtil.clickFeedbackAsync(context);
			}
			Intent startIntent = intent.getParcelableExtra("TARGET_INTENT");
			if (startIntent != null && isHomeLaunchIntent(context, startIntent)) {
				// Clearing the selector and removing the URI read/write grant flags means the
				// started intent keeps only its component, remaining flags and extras.
				startIntent.setSelector(null);
				startIntent.setFlags(startIntent.getFlags()
						& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
								| Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
				// Relies on the FLAG_ACTIVITY_NEW_TASK flag that showNotification put on this
				// intent, since a receiver context has no task.
				context.startActivity(startIntent);
				// 按消息类型通知监听器
				if (stateListener != null) {
					// Type "1" gives state 0 and type "2" gives state 2; any other type, or an
					// empty one, gives no callback.
					String pushType = startIntent.getStringExtra("PUSH_MESSAGE_TYPE_EXTRA");
					if (TextUtils.isEmpty(pushType)) {
						return;
					}
					if (pushType.equals("1")) {
						stateListener.onStateChanged(0);
					} else if (pushType.equals("2")) {
						stateListener.onStateChanged(2);
					}
				}
			}
		} else if (action.equals("com.melritix.ct_trip.android.pushservice.action.DELETE_MESSAGE")) {
			// 添加到待反馈列表
			if (addPendingFeedbackId(context, "NEED_FEEDBACK_DELETE_MSG_KEY", serverMsgId)) {
				// 上报状态
				HttpUtil.deleteFeedbackAsync(context);
			}
		}
	}
	
}
