// Stand-in for com.alipay.sdk.app.PayTask of the Alipay pay SDK (obfuscated there as com.alipay.sdk.app.n):
// no payment is ever made, so every order comes back as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/**
	 * The activity is ignored here; the SDK's task uses it to show its payment screens.
	 */
	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
