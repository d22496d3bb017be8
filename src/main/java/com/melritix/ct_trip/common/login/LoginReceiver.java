package com.melritix.ct_trip.common.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录完成广播"com.melritix.ct_trip_login_done"的接收器，login_flag为1表示登录成功；
 * 结果交给注册它的activity
 */
public class LoginReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		((RedPacketRuleListener) context).onLoginResult(intent.getIntExtra("login_flag", 0) == 1);
	}
}
