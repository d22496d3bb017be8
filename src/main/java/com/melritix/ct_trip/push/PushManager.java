/*
 * Holds the push connection as static shared state: the socket, its line reader and auto-flushing
 * writer, the heartbeat scheduler, a connected flag and the Handler used for delayed retries. init
 * must run first to set the context, host and port. connect then starts a ConnectThread, which
 * calls openSocket, sendAuth and startHeartbeat in that order. disconnect closes everything and
 * clears the flag so that the next connect or ReconnectTask can start a fresh session.
 */
package com.melritix.ct_trip.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.melritix.ct_trip.push.bean.AuthMsg;
import com.melritix.ct_trip.push.bean.PushMsg;
import com.melritix.ct_trip.push.bean.TransData;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.push.settings.JsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.util.EncodingUtils;

/**
 * 服务器控制类
 * 
 */
public class PushManager {

	public static final String TAG = PushManager.class.getSimpleName();
	/**
	 * 连接到服务器标识
	 */
	static AtomicBoolean connected = new AtomicBoolean(false);

	static Context appContext;

	/**
	 * Socket服务器：端口
	 */
	private static int port;

	/**
	 * Socket服务器：主机
	 */
	private static String host;

	/**
	 * socket
	 */
	private static Socket socket;

	/**
	 * 发送写对象
	 */
	static PrintWriter writer;

	/**
	 * 接收读对象
	 */
	static BufferedReader reader;

	private static ScheduledExecutorService scheduler;

	private PushManager() {
	}

	/**
	 * 10秒后重连
	 */
	static long reconnectDelay = 10 * 1000;

	/**
	 * 重连任务
	 */
	static Runnable reconnectTask = new ReconnectTask();

	/**
	 * 安全的连接到服务器
	 */
	public static synchronized void connect() {

		// The flag is set before the thread starts, so a second call during a live session starts
		// no second thread. Being synchronized, this cannot interleave with disconnect.
		if (!connected.get() && HttpUtil.isNetworkAvailable(appContext)) {

			connected.set(true);

			new ConnectThread().start();
		}
	}

	/**
	 * 初始化参数
	 * 
	 * @param appContext
	 * @param socketHost
	 * @param socketPort
	 */
	public static void init(Context appContext, String socketHost,
			int socketPort) {
		PushManager.appContext = appContext;
		PushManager.port = socketPort;
		PushManager.host = socketHost;
	}

	/**
	 * 安全的断开与服务器的连接，关闭网络之前，或者连接异常的时候调用
	 */
	public static synchronized void disconnect() {

		// Does nothing when not connected, so a second call has no effect. An exception from one
		// close skips the closes after it, but the flag is still cleared.
		if (connected.get()) {

			try {
				if (scheduler != null) {
					// Stops the heartbeat before the streams are closed, so no later beats are
					// scheduled onto the closing writer.
					scheduler.shutdownNow();
				}

				if (reader != null) {
					reader.close();
				}

				if (writer != null) {
					writer.close();
				}

				if (socket != null) {
					socket.close();
				}

			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}

			connected.set(false);
		}
	}
	/**
	 * Created when the class is initialized, so it posts to the looper of that thread; reconnect
	 * tasks posted from ConnectThread run there.
	 */
	static Handler handler = new Handler();

	/**
	 * 发布消息给用户
	 * 
	 * @param pushMsg
	 */
	static void broadcastPush(PushMsg pushMsg) {

		if (pushMsg != null) {
			Intent intent = new Intent(
					"com.melritix.ct_trip.android.pushservice.action.MESSAGE");

			intent.putExtra("PUSH_MESSAGE_ID_EXTRA", pushMsg.getPushid());
			intent.putExtra("PUSH_MESSAGE_TITLE_EXTRA", pushMsg.getTitle());
			intent.putExtra("PUSH_MESSAGE_CONTENT_EXTRA",
					pushMsg.getContent());
			intent.putExtra("PUSH_MESSAGE_TYPE_EXTRA", pushMsg.getType());
			// Limiting the broadcast to this app's package keeps it to the app's own receivers.
			intent.setPackage(appContext.getPackageName());

			appContext.sendBroadcast(intent);

		}
	}

	/**
	 * 发送鉴权请求
	 */
	static void sendAuth(String endpointBak) {

		// 表网络标识，为空时发送空串
		AuthMsg authMsg = new AuthMsg(
				TextUtils.isEmpty(endpointBak) ? "" : endpointBak);
		TransData transData = new TransData("R100", authMsg);
		String jsonStr = JsonUtil.toJson2(transData);

		// openSocket must have run so writer is set. println auto-flushes, so the auth line goes
		// out at once and ConnectThread reads the one-line answer.
		writer.println(EncodingUtils.getString(jsonStr.getBytes(), "utf-8"));
		Log.d(TAG, "发送鉴权消息 ：" + jsonStr);
	}

	/**
	 * 打开Socket连接
	 * 
	 * @throws IOException
	 */
	static void openSocket() throws IOException {

		socket = new Socket();
		InetSocketAddress socketAddress = new InetSocketAddress(host,
				port);
		socket.setKeepAlive(true);
		socket.setTcpNoDelay(true);
		// Reads time out after 190 s, slightly longer than the 180 s heartbeat period; connect
		// gives up after 15 s.
		socket.setSoTimeout(190 * 1000);
		socket.connect(socketAddress, 15 * 1000);

		writer = new PrintWriter(socket.getOutputStream(), true);
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

		Log.d(TAG, "连接成功："+socket.getRemoteSocketAddress().toString()); 
	}

	/**
	 * 开始发送心跳
	 */
	static void startHeartbeat() {

		// Any earlier scheduler is shut down so only one heartbeat runs. The first beat comes 1 s
		// after start, then one every 180 s.
		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdownNow();
		}

		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new HeartbeatTask(), 1, 3 * 60,
				TimeUnit.SECONDS);
	}
}
