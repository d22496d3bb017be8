/*
 * Turns the extras of each start intent into one query string and hands it to BehaviorCollector.
 * The collector reports on a worker thread and posts a result code back through a Handler bound to
 * this service. Any result message stops the service, so each start lives only as long as one
 * report.
 */
package com.melritix.ct_trip.behaviorcollect.core;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

/**
 * 行为收集服务（action behavior.Collector）：把启动意图带来的行为参数发到统计地址
 */
public class BehaviorCollectService extends Service implements Handler.Callback {

	/**
	 * The order here is the order of the name=value pairs in the query string.
	 */
	private static final String[] KEYS = { "title", "value", "path", "source", "mobile", "sr" };

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		StringBuilder event = new StringBuilder();
		for (String key : KEYS) {
			// A '&' goes before every pair but the first, e.g. title=a&value=b, and each value
			// goes through Uri.encode.
			event.append(event.length() == 0 ? "" : "&").append(key).append("=")
					.append(Uri.encode(intent.getStringExtra(key)));
		}
		// The Handler is created on the main thread here, so handleMessage runs on the main thread
		// even though the report ends on a worker thread.
		new BehaviorCollector(this, new Handler(this)).collect(event.toString());
		// If the process is killed before stopSelf, the service is not restarted.
		return START_NOT_STICKY;
	}

	// 上报结束（成功或失败）后停止服务
	@Override
	public boolean handleMessage(Message msg) {
		// With no start id, stopSelf() ends the service whichever start the message came from.
		stopSelf();
		return true;
	}
}
