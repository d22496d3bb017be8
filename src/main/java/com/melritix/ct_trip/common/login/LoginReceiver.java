/*
 * Turns a login broadcast into a boolean for its host. Only login_flag equal to 1 counts as
 * success; a missing extra defaults to 0, which means failure.
 */
package com.melritix.ct_trip.common.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录完成广播"com.melritix.ct_trip_login_done"的接收器，login_flag为1表示登录成功；
 * 结果交给注册它的activity
 */
public class LoginReceiver extends BroadcastReceiver {
	private final RedPacketRuleListener host;

	public LoginReceiver(RedPacketRuleListener host) {
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		host.onLoginResult(intent.getIntExtra("login_flag", 0) == 1);
	}
}
