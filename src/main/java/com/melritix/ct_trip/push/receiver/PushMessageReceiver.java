/*
 * Turns broadcasts carrying a message ID, title, text and type into system notifications.
 * onReceive pulls those four extras and hands them to showNotification, which drops the message if
 * any of the first three is missing. Tapping or dismissing a notification sends a broadcast
 * carrying the message ID; a tap also carries the intent that opens HomeActivity. The static
 * counter supplies the request codes and notification IDs so earlier notifications keep their own
 * pending intents.
 */
package com.melritix.ct_trip.push.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.melritix.ct_trip.HomeActivity;
import com.melritix.hybird.nj.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 消息接收广播
 * 
 */
public class PushMessageReceiver extends BroadcastReceiver {
	public static final String TAG = PushMessageReceiver.class.getSimpleName();

	/**
	 * Each shown notification takes three values: two PendingIntent request codes and one
	 * notification ID. The first call uses 0 and 1 as codes and 2 as ID, the next uses 3, 4 and 5.
	 * The counter restarts at 0 when the process restarts.
	 */
	private static AtomicInteger requestCounter = new AtomicInteger(0);
	
	/**
	 * 显示 NOTE
	 * @param context 上下文
	 * @param msgId 消息ID
	 * @param title 标题
	 * @param text 内容
	 * @param pushType 消息类型
	 */
	@SuppressLint("SimpleDateFormat")
    public static void showNotification(Context context, String msgId, String title,
            String text, String pushType) {
    	// pushType is not part of this check, so a null or empty type still shows a notification
    	// and passes the null type along in the extras.
    	if (context==null || TextUtils.isEmpty(msgId) || TextUtils.isEmpty(title)
    			|| TextUtils.isEmpty(text)) {
    		return;
		}
		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(title).setContentText(text).setTicker(title);

		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS
				| Notification.DEFAULT_VIBRATE);
		// This launcher-style intent for HomeActivity is not started here; it rides inside the
		// click broadcast, and the receiver that gets the click starts it.
		Intent startIntent = new Intent(Intent.ACTION_MAIN);
		startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		startIntent.putExtra("PUSH_MESSAGE_TYPE_EXTRA", pushType);
		startIntent.setClass(context, com.melritix.ct_trip.HomeActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed because the intent is later started from a receiver's
		// context, which has no activity task of its own.
		startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		Intent dismissIntent =
				new Intent(
						"com.melritix.ct_trip.android.pushservice.action.DELETE_MESSAGE");
		dismissIntent.putExtra("MSGID_KEY", msgId);
		
		Intent clickIntent =
				new Intent(
						"com.melritix.ct_trip.android.pushservice.action.CLICK_MESSAGE");
		clickIntent.putExtra("TARGET_INTENT", startIntent);
		clickIntent.putExtra("MSGID_KEY", msgId);
		
		// Giving each PendingIntent its own request code stops FLAG_UPDATE_CURRENT from
		// overwriting the msgId extra of an earlier notification's intents with the same action.
		builder.setDeleteIntent(PendingIntent.getBroadcast(context,
				requestCounter.getAndIncrement(), dismissIntent,
				PendingIntent.FLAG_UPDATE_CURRENT));
		builder.setContentIntent(PendingIntent.getBroadcast(context,
				requestCounter.getAndIncrement(), clickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT));

		// getNotification builds the notification from the builder; its default layout is then
		// replaced by the custom view below.
		Notification note = builder.getNotification();
		
		RemoteViews views =
				new RemoteViews(context.getPackageName(),
						R.layout.notification_template_base);
		
		views.setImageViewResource(R.id.icon, R.drawable.ic_launcher);
		views.setTextViewText(R.id.title, title);
		views.setTextViewText(R.id.text, text);
		// The time shown is taken when the notification is built, in 24-hour HH:mm form using the
		// device's default time zone.
		views.setTextViewText(
				R.id.time,
				(new SimpleDateFormat("HH:mm")).format(Calendar.getInstance()
						.getTime()));
		
		// Assigning contentView swaps in the custom layout for the collapsed view, so the
		// builder's title and text show in the ticker but not in this view.
		note.contentView = views;
		NotificationManager notificationMng =
				(NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE); 
		
		// A fresh ID each time means notifications pile up instead of replacing one another.
		notificationMng.notify(requestCounter.getAndIncrement(), note);
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, intent.toString());
		// 接收消息
		if (intent.getAction().equals("com.melritix.ct_trip.android.pushservice.action.MESSAGE")) {
			// Any missing extra arrives as null, and showNotification then skips the message
			// unless only the type is missing.
			showNotification(context,
					intent.getStringExtra("PUSH_MESSAGE_ID_EXTRA"),
					intent.getStringExtra("PUSH_MESSAGE_TITLE_EXTRA"),
					intent.getStringExtra("PUSH_MESSAGE_CONTENT_EXTRA"),
					intent.getStringExtra("PUSH_MESSAGE_TYPE_EXTRA"));
		}
	}

}
