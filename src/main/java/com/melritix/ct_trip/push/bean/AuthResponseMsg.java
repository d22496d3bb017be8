/*
 * Plain holder for the IMEI_BAK string of an authentication response, tagged as Content so
 * TransData can carry it as content.
 */
package com.melritix.ct_trip.push.bean;

/**
 * 验证响应消息类
 * 
 */
public class AuthResponseMsg implements Content {
	private String IMEI_BAK;
	
	public AuthResponseMsg() {
	}
	
	public AuthResponseMsg(String iMeiBak) {
		IMEI_BAK = iMeiBak;
	}

	public String getIMEI_BAK() {
		return IMEI_BAK;
	}

	public void setIMEI_BAK(String iMeiBak) {
		IMEI_BAK = iMeiBak;
	}

	@Override
	public String toString() {
		return "AuthResponseMsg [IMEI_BAK=" + IMEI_BAK + "]";
	}
}
