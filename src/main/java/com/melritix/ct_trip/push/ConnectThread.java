/*
 * Runs one connection session to the push socket server on its own thread. It opens the socket
 * through PushManager, sends an auth line with the stored endpoint identifier and reads one reply
 * line. On an S100 reply it takes a new identifier from the reply when none was stored, registers
 * over HTTP, queues the pending feedback uploads and starts the heartbeat. It then reads lines
 * without end, turning S200 messages into broadcasts. Any exception or empty line ends the
 * session, and the finally block always disconnects and posts ReconnectTask to run after
 * reconnectDelay.
 */
package com.melritix.ct_trip.push;

import android.text.TextUtils;
import android.util.Log;

import com.melritix.ct_trip.push.bean.AuthResponseMsg;
import com.melritix.ct_trip.push.bean.PushMsg;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.push.settings.JsonUtil;
import com.melritix.ct_trip.push.settings.PrefsUtil;
import com.melritix.ct_trip.push.settings.PushIdQueue;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 连接到服务器任务
 * 
 */
class ConnectThread extends Thread {

	@Override
	public void run() {
		super.run();
		// Reads block; with the 190 s socket timeout set in openSocket, a silent server makes
		// readLine throw, which ends in the finally block.
		try {
			Log.d(PushManager.TAG, "连接中...");

			// 尝试打开socket
			PushManager.openSocket();

			String endpointBak = PrefsUtil.getPrefString(
					PushManager.appContext, "ENDPOINT_SPNAME",
					"ENDPOINT_KEY");
			
			// 发起鉴权
			PushManager.sendAuth(endpointBak);

			// 读取返回消息
			String content = PushManager.reader.readLine();

			Log.d(PushManager.TAG, "收到鉴权结果 ：" + content);

			// An empty or null auth reply skips everything and goes straight to the disconnect and
			// retry.
			if (!TextUtils.isEmpty(content)) {

				JSONObject jsonObject = new JSONObject(content);
				String msgType = jsonObject.getString("msgType");

				// 鉴权成功
				if (msgType.equals("S100")) {

					// 表网络标识，用于注册
					
					// 本地没有获取到就用返回的新值
					if (TextUtils.isEmpty(endpointBak)) {

						endpointBak = null;
						
						content = jsonObject.getString("content");

						if (!TextUtils.isEmpty(content)) {
							AuthResponseMsg authResponseMsg = JsonUtil
									.fromJson2(content, AuthResponseMsg.class);

							endpointBak = authResponseMsg.getIMEI_BAK();

							if (!TextUtils.isEmpty(endpointBak)) {
								// 存储表网络标识，用于注册和重连
								PrefsUtil.putPrefString(PushManager.appContext,
										"ENDPOINT_SPNAME",
										"ENDPOINT_KEY", endpointBak);
							}
						}
					}

					// With no identifier, neither stored nor returned, no registration or message
					// loop runs and the session ends in a retry.
					if (!TextUtils.isEmpty(endpointBak)) {
						
						// 注册
						HttpUtil.register(PushManager.appContext, endpointBak);
						
						// 上传反馈消息
						HttpUtil.clickFeedbackAsync(PushManager.appContext);
						HttpUtil.deleteFeedbackAsync(PushManager.appContext);
						HttpUtil.receiveFeedbackAsync(PushManager.appContext);
						
						// 开启心跳
						PushManager.startHeartbeat();

						// 开始循环接收消息
						do {
							// 读取返回消息
							content = PushManager.reader.readLine();

							// readLine returns null at end of stream; that, or a blank line, is
							// turned into an IOException so the reconnect path runs.
							if (!TextUtils.isEmpty(content)) {

								// Lines beginning with "-" are only logged. Other lines must be
								// JSON with a msgType, and a malformed one throws and ends the
								// session.
								Log.d(PushManager.TAG, "收到消息 ：" + content);

								// 以"-"开头的消息不作解析
								if (!content.startsWith("-")) {
									// 转换成对象

									jsonObject = new JSONObject(content);
									msgType = jsonObject.getString("msgType");

									if (msgType.equals("S200")) {
										content = jsonObject
												.getString("content");
										if (!TextUtils.isEmpty(content)) {
											PushMsg pushMsg = JsonUtil
													.fromJson2(content,
															PushMsg.class);
											if (pushMsg != null) {

												// 如果id已存在，则不再重复提示
												String id = pushMsg.getPushid();

												// Ids already seen are dropped, so a message
												// delivered twice is fed back and broadcast once; an
												// empty id counts as seen.
												if (!PushIdQueue.contains(id)) {
													PushIdQueue.add(id);

													// 反馈收到消息
													HttpUtil.sendReceiveFeedback(id, PushManager.appContext);
													
													// 发送通知
													PushManager.broadcastPush(pushMsg);
												}
											}
										}
									}
								}
							} else {
								// 抛出异常重新连接
								throw new IOException("与Socket服务器通信异常...");
							}

						} while (true);
					}
				}
			}

		} catch (Exception e) {
			Log.d(PushManager.TAG, e.toString());
		} finally {
			Log.d(PushManager.TAG, "连接异常,稍后重试...");
			// 断开连接
			PushManager.disconnect();
			// 延时尝试重连
			PushManager.handler.postDelayed(
					PushManager.reconnectTask, PushManager.reconnectDelay);
		}
	}
}
