/*
 * Tells the server that a user has logged out under action userLogout. The request carries the
 * user id captured when the task was created, system type 1 and the stored endpoint identifier.
 */
package com.melritix.ct_trip.push.settings;

import android.content.Context;
import android.text.TextUtils;

import com.melritix.ct_trip.push.bean.PushParamsBean;
import com.melritix.ct_trip.push.bean.PushRequestBean;
import com.melritix.ct_trip.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 退出注册 
 * 
 */
class LogoutTask implements Runnable {

	private final Context context;
	// 调用方随后清空Constant.userId，注销的用户在创建时取得
	private final String userId = Constant.userId;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	LogoutTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		
		// If no user id was set when the task was built, nothing is sent.
		if (!TextUtils.isEmpty(userId)) {
			
			PushParamsBean pushParams = new PushParamsBean();
			pushParams.setUserId(userId);
			
			// The identifier is missing if no auth has ever stored one; it is sent as read either
			// way.
			String endpointBak = PrefsUtil.getPrefString(context,
					"ENDPOINT_SPNAME", "ENDPOINT_KEY");
			
			
			pushParams.setSystemTypeId("1");
			pushParams.setEndpointCodeBak(endpointBak);
		
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("reqStr", JsonUtil
					.toJson2(new PushRequestBean("userLogout", pushParams))));

			// The reply is ignored, so a failed logout is not stored or retried.
			HttpUtil.postRequest(HttpUtil.appId, params);
		}	
	}
}
