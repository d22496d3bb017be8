/*
 * Starts push after login by connecting through PushManager and then registering the current user.
 * It holds no state, so each call just repeats both steps.
 */
package com.melritix.ct_trip.push.client;

import android.content.Context;

import com.melritix.ct_trip.push.PushManager;
import com.melritix.ct_trip.push.settings.HttpUtil;

public class PushHelper {

	/**
	 * 登录成功后启动推送：连接推送服务器（已连接则不重复），并以当前用户重新注册
	 */
	public static void start(Context context) {
		PushManager.connect();
		HttpUtil.registerAsync(context);
	}
}
