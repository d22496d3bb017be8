/*
 * Updates the add-visitor screen from its submitter's messages: loading dialog, error tips, and
 * the submit result.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

class CommonVisitorsAddHandler extends Handler {
	final CommonVisitorsAddActivity activity;
	
	CommonVisitorsAddHandler(CommonVisitorsAddActivity context) {
		super();
		
		activity = context;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// show loading
			activity.showLoadingDialog(false);
			break;
		case 101:
			// cancel loading
			activity.cancelLoadingDialog(false);
			break;
		case 102:
			// net error
			activity.tip("很抱歉！网络出现问题，点击重试");
			break;
		case 104:
			// load data error
			activity.tip("抱歉！数据返回错误，请重试");
			break;
		// Result "0" shows a tip and closes the screen; any other result shows the server's note,
		// and exceptions end the case silently.
		case 103:
			try {
				if ("0".equals(activity.visitorSubmitter.getBaseResponse().getResult())) {
					// successful
					activity.tip("添加成功");
					activity.finish();
				} else {
					activity.tip(activity.visitorSubmitter.getBaseResponse().getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
}
