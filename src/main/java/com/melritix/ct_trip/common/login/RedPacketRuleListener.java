/*
 * PriceRowFragment calls showRedPacketRule, and LoginReceiver calls onLoginResult.
 */
package com.melritix.ct_trip.common.login;

/**
 * 填写订单页的回调：红包说明与登录结果
 */
public interface RedPacketRuleListener {
	void showRedPacketRule();

	void onLoginResult(boolean success);
}
