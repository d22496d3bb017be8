/*
 * A base Handler whose handleMessage only records in handled whether the context is an Activity
 * that is finishing. A non-Activity context always gives false. showError shows a short Toast on
 * the same context.
 */
package com.melritix.ct_trip.common;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.widget.Toast;

/**
 * 回调Handler的基类：界面已关闭时消息记为已处理(handled)，子类不再处理
 */
public class BaseHandler extends OrderFillinCallback {
	protected Context context;
	protected boolean handled;

	public BaseHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		handled = context instanceof Activity && ((Activity) context).isFinishing();
	}

	public void showError(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
