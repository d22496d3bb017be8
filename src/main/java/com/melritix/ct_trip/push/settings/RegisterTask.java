/*
 * Registers the current user in the background, but only when a user id is set and a successful
 * auth has already stored an endpoint identifier. The reply from register is discarded.
 */
package com.melritix.ct_trip.push.settings;

import android.content.Context;
import android.text.TextUtils;

import com.melritix.ct_trip.utils.Constant;

/**
 * 注册用户信息
 * 
 */
class RegisterTask implements Runnable {

	private final Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	RegisterTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {

		if (!TextUtils.isEmpty(Constant.userId)) {

			String endpointBak = PrefsUtil.getPrefString(context,
					"ENDPOINT_SPNAME", "ENDPOINT_KEY");

			// 没有获取标识就不注册
			if (!TextUtils.isEmpty(endpointBak)) {

				HttpUtil.register(context, endpointBak);
			}
		}
	}
}
