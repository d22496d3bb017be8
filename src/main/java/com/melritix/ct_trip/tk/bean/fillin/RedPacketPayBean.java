/*
 * Holds a payment password and the two amounts to pay from personal balance and from live red
 * packets, each kept as a string.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import java.io.Serializable;

//用来储存调取直播获取红包的值
public class RedPacketPayBean implements Serializable {
	
	private String payPwd; //支付密码
	/**
	 * Both amounts are plain strings. Nothing here checks that they are numeric or that they add
	 * up to any total.
	 */
	private String personalValue ; //个人余额支付
	private String redPacketValue; //直播红包支付
	
	
	public String getPayPwd() {
		return payPwd;
	}
	public String getPersonalValue() {
		return personalValue;
	}
	public String getRedPacketValue() {
		return redPacketValue;
	}
	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
	public void setPersonalValue(String personalValue) {
		this.personalValue = personalValue;
	}
	public void setRedPacketValue(String redPacketValue) {
		this.redPacketValue = redPacketValue;
	}

}
