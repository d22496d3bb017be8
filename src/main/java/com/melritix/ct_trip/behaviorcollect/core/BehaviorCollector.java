/*
 * Sends one analytics event as an HTTP GET of Constant.BEHAVIOR_URL followed by the event string.
 * The outcome is posted as an empty message code to an optional Handler. The network check runs on
 * the caller's thread and can answer at once. The request itself runs on a new thread, so those
 * results arrive later, on the Handler's own thread.
 */
package com.melritix.ct_trip.behaviorcollect.core;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.HandlerCASE;
import com.melritix.ct_trip.utils.NetWorkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 行为收集：在后台线程以GET方式把事件参数发到统计地址，结果通过handler通知（handler可为空）
 */
public class BehaviorCollector {
	private Context context;
	/**
	 * May be null; results are then dropped.
	 */
	private Handler handler;

	public BehaviorCollector(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void collect(final String event) {
		// With no network, NETERROR is sent before collect returns and no thread is started.
		if (!NetWorkUtils.checkEnable(context)) {
			sendResult(HandlerCASE.MSG_BEHAVIOR_NETERROR);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					// The event is appended as is, so it must already be encoded query text.
					HttpURLConnection conn = (HttpURLConnection) new URL(Constant.BEHAVIOR_URL + event).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(15000);
					// getResponseCode performs the request, bounded by 5 s to connect and 15 s to
					// read.
					int code = conn.getResponseCode();
					conn.disconnect();
					// Only status 200 counts as done; any other status, e.g. 404 or 500, gives
					// ERROR.
					sendResult(code == HttpURLConnection.HTTP_OK ? HandlerCASE.MSG_BEHAVIOR_DONE
							: HandlerCASE.MSG_BEHAVIOR_ERROR);
				} catch (IOException e) {
					// Timeouts and connection failures are IOExceptions and are reported the same
					// as having no network.
					sendResult(HandlerCASE.MSG_BEHAVIOR_NETERROR);
				}
			}
		}.start();
	}

	private void sendResult(int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}
}
