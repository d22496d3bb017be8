/*
 * Entry point for Alipay payments, holding the context, handler and latest signed order that its
 * worker threads share. fetchSign starts a thread that requests the signature and, on success,
 * calls pay itself. pay starts a second thread for the SDK, and callers can also use it directly
 * with a bean they already have.
 */
package com.melritix.ct_trip.tk.utils.alipay;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.tk.bean.alipay.AlipaySignBean;
import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 支付宝支付相关
 * 
 */
public class AlipayUtil extends JsonParseBaseUtil {
	Context		context;
	Handler		handler;
	/**
	 * Set by the sign task just before it calls pay, and null until the first successful sign.
	 */
	AlipaySignBean	signBean;

	public AlipayUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void pay(AlipaySignBean bean) {
		AlipayPayTask etDetailTask = new AlipayPayTask(this, bean);
		etDetailTask.start();
	}

	public void fetchSign(String userId, String otherPayModel, String orderId, AccountPayBean accountPayBean) {
		AlipaySignTask etDetailTask = new AlipaySignTask(this, userId, otherPayModel, orderId, accountPayBean);
		etDetailTask.start();
	}
}
