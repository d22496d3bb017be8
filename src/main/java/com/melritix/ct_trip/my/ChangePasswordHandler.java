/*
 * Maps MemberInfoManager messages for the password screen onto the activity. Codes 100 and 101
 * toggle the loading dialog, here with false as argument, 102 and 104 show tips, and 103 reads the
 * reply. Messages that arrive after the fragment detaches are ignored.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.BaseActivity;

import java.lang.ref.WeakReference;

class ChangePasswordHandler extends Handler {
	final ChangePasswordFragment fragment;
	WeakReference<BaseActivity> activityRef;
	
	public ChangePasswordHandler(ChangePasswordFragment fragment, BaseActivity activity) {
	    super();
		this.fragment = fragment;
		this.activityRef = new WeakReference<BaseActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// Looked up from the fragment rather than activityRef; this is read before
		// super.handleMessage, but the null check after it still guards every case.
		BaseActivity activity = (BaseActivity) this.fragment.getActivity();
	    super.handleMessage(msg);
		if (activity == null) {
			return;
		}
	    switch (msg.what) {
	      case 100:
	    	  activity.showLoadingDialog(false);
	        break;
	      case 101:
	    	  activity.cancelLoadingDialog(false);
	        break;
	      case 102:// 网络故障提示
	    	  activity.tip("很抱歉！网络出现问题，点击重试");
	        break;
	      case 103:// 密码修改
	        try {
	          // "0" means success: a tip is shown and the activity finishes. Otherwise the server
	          // note is shown, and exceptions are swallowed without feedback.
	          if ("0".equals(this.fragment.requestor.getBaseResponse().getResult())) {
	            activity.tip("密码修改成功");
	            activity.finish();
	          } else {
	            activity.tip(this.fragment.requestor.getBaseResponse().getResultNote());
	          }
	        } catch (Exception e) {
	        }
	        break;
	      case 104:
	    	  activity.tip("抱歉！数据返回错误，请重试");
	        break;
	    }
	}
}
