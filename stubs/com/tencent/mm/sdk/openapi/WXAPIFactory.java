// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory of the WeChat SDK: WeChat is not installed here
// (only a test's own call may set installed), and registering and sending (share or pay) fail.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static boolean installed;

	/**
	 * The context and appId are ignored, unlike the WeChat SDK.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return false;
			}

			public boolean isWXAppInstalled() {
				return installed;
			}

			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
