/*
 * Worker thread that turns a signed order from the server into the Alipay SDK's pay string, runs
 * the payment and posts the SDK's raw result to the owner's handler.
 */
package com.melritix.ct_trip.tk.utils.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.bean.alipay.AlipaySignBean;

class AlipayPayTask extends Thread {
	final AlipayUtil		owner;
	private final AlipaySignBean	signBean;

	AlipayPayTask(AlipayUtil owner, AlipaySignBean bean) {
		this.owner = owner;
		this.signBean = bean;
	}

	@SuppressWarnings("null")
	@Override
	public void run() {
		try {
			// The owner's context must be a BaseActivity. The SDK pay call blocks until the
			// payment finishes, which is why it runs on this thread rather than the UI thread.
			PayTask alipay = new PayTask(((BaseActivity) owner.context));
			// Example: content a=1 and sign xyz give a=1&sign="xyz"&sign_type="RSA".
			String playInfo = signBean.getDetail().getContent() + "&sign=" + "\""
					+ signBean.getDetail().getSign() + "\"" + "&sign_type=\"RSA\"";
			System.out.println(playInfo);
			// 101 is sent before the blocking call and 115 carries the result string afterward. An
			// exception is only printed, so in that case the handler gets no 115.
			owner.handler.sendEmptyMessage(101);
			String result = alipay.pay(playInfo);
			System.out.println(result);
			Message massage = new Message();
			massage.what = 115;
			massage.obj = result;
			owner.handler.sendMessage(massage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
