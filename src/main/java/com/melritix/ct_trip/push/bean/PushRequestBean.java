/*
 * Pairs a command string with a PushParamsBean to form one request to the server; neither value is
 * checked.
 */
package com.melritix.ct_trip.push.bean;

/**
 * 请求服务器的信息类
 * 
 */
public class PushRequestBean {
	/**
	 * Both fields are package-private, so classes in this package can read or change them without
	 * the accessors.
	 */
	String cmd;
	PushParamsBean params;
	
	public PushRequestBean() {}

	public PushRequestBean(String cmd, PushParamsBean params) {
		this.cmd = cmd;
		this.params = params;
	}

	public String getCmd() {
		return cmd;
	}

	public PushParamsBean getParams() {
		return params;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setParams(PushParamsBean params) {
		this.params = params;
	}
	
	@Override
	public String toString() {
		return "PushRequestBean [cmd=" + cmd + ", params=" + params + "]";
	}
}
