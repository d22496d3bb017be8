/*
 * Starts background jobs for the pay-password flow: sending a phone verification code, setting a
 * pay password, checking a pay password for an order, and a countdown. Each request method wraps
 * its arguments and this instance in a job object and hands it to one shared cached thread pool.
 * Results reach callers only through the handler and the three bean fields behind the getters.
 * This class never assigns those fields itself, so each getter returns null until something in the
 * package sets it.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.bean.fillin.CheckPayPwdBean;
import com.melritix.ct_trip.tk.bean.redpacket.SendVerifyBean;
import com.melritix.ct_trip.tk.bean.redpacket.SetPayPwdBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayPwdUtil extends JsonParseBaseUtil {
	private ExecutorService			executor;
	Context							context;
	Handler							handler;
	// 发送手机验证码后返回的数据
	SendVerifyBean					sendVerifyBean;
	// 设置支付密码返回的数据
	SetPayPwdBean						setPayPwdBean;

	CheckPayPwdBean					checkPayPwdBean;

	public PayPwdUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// A cached pool reuses idle threads and creates new ones on demand, so several requests
		// can run at once without queueing.
		executor = Executors.newCachedThreadPool();
	}

	public SendVerifyBean getSendVerifyBean() {
		return sendVerifyBean;
	}

	/**
	 * 启动一个计时线程
	 * 
	 * @param time
	 */
	public void startBackgroundTask(int time) {
		// Started directly instead of through the executor, so every call creates its own thread
		// and two calls run two countdowns side by side.
		CountdownThread countdownThread = new CountdownThread(this, time);
		countdownThread.start();
	}

	/**
	 * 向服务器发送验证信息
	 * 
	 * @param phoneNumber
	 *            手机号码
	 * @param verifyCodeType
	 *            验证码类型
	 */
	public void sendVerifyCode(String phoneNumber, int verifyCodeType) {
		SendVerifyThread sendVerifyThread = new SendVerifyThread(this, phoneNumber, verifyCodeType);
		executor.execute(sendVerifyThread);
	}

	public void setPayPassword(String userId, String newPayPwd, String verifyCode) {
		// The job's constructor takes the new password before the user id, which differs from this
		// method's parameter order.
		SetPayPwdThread setPayPwdThread = new SetPayPwdThread(this, newPayPwd, userId, verifyCode);
		executor.execute(setPayPwdThread);
	}

	public boolean hasPayPwdFragment(Context context) {
		// Uses the context parameter, not the field, and it must be a BaseActivity or the cast
		// throws ClassCastException. Returns true only while a fragment tagged fragment_nopaypwd
		// is in that activity's fragment manager.
		Object fragmentPayPwd = ((BaseActivity) context).fragmentManager.findFragmentByTag("fragment_nopaypwd");
		if (fragmentPayPwd == null)
			return false;
		return true;
	}

	public SetPayPwdBean getSetPayPwdBean() {
		return setPayPwdBean;
	}

	public void checkPayPassword(String userId, String payPwd, String orderId) {
		VerifyPayPwdThread verifyPayPwdThread = new VerifyPayPwdThread(this, userId, orderId, payPwd);
		executor.execute(verifyPayPwdThread);
	}

	public CheckPayPwdBean getCheckPayPwdBean() {
		return checkPayPwdBean;
	}
}
