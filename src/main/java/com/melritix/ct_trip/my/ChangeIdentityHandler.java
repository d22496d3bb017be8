/*
 * Turns MemberInfoManager messages for the ID card screen into UI on the activity. Codes 100 and
 * 101 show and cancel the loading dialog, 102 and 104 show error tips, and 103 reads the reply
 * stored in the fragment's requestor.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.BaseActivity;

import java.lang.ref.WeakReference;

class ChangeIdentityHandler extends Handler {
	final ChangeIdentityFragment fragment;
	/**
	 * Weak so this handler does not keep the activity alive; get() returns null once the activity
	 * is collected.
	 */
	protected WeakReference<BaseActivity> activityRef;
	
	public ChangeIdentityHandler(ChangeIdentityFragment fragment, BaseActivity activity) {
		super();
		this.fragment = fragment;
		this.activityRef = new WeakReference<BaseActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		BaseActivity activity = this.activityRef.get();
	    switch (msg.what) {
	      case 100:
	    	  activity.showLoadingDialog(true);
	        break;
	      case 101:
	    	  activity.cancelLoadingDialog(true);
	        break;
	      case 102:// 网络故障提示
	    	  activity.tip("很抱歉！网络出现问题，点击重试");
	        break;
	      case 103:// 信息修改
	    	  try {
	            // Result "0" means success: a tip is shown and the whole activity finishes. Any
	            // other result shows the server's own result note. Exceptions are swallowed, so a
	            // missing reply shows nothing.
	            if ("0".equals(this.fragment.requestor.getBaseResponse().getResult())) {
	              activity.tip("信息修改成功");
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
