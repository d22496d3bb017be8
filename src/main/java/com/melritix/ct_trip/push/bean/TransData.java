/*
 * Wraps one message as a type string plus a Content body, and holds the string constants for
 * message types and field names. The constructor and setMsgType accept any string, so nothing ties
 * msgType to the listed constants or checks that the content matches the type.
 */
package com.melritix.ct_trip.push.bean;

/**
 * 数据传送的接口类
 * 
 */
public class TransData {
	/**
	 * The R100, S100 and S200 values are literal codes the other side must match exactly.
	 */
	public final static String MSG_AUTH_TYPE = "R100";		// 验证消息类型
	public final static String MSG_AUTH_RESPONSE_TYPE = "S100";	// 验证响应
	public final static String MSG_PUSH_TYPE = "S200";		// PUSH消息类型
	public final static String MSG_TYPE_FIELD = "msgType";	// 消息类型字段
	public final static String MSG_CONTENT_FIELD = "content";// 内容字段
	public final static String MSG_IMEI_BAK_FIELD = "IMEI_BAK";// 验证返回值
	public final static String MSG_PUSH_MSGID_FIELD = "pushId";	// 服务器PUSH消息唯一ID
	
	private String msgType;
	/**
	 * Any Content implementation fits here, such as AuthMsg or AuthResponseMsg; it may also be
	 * null.
	 */
	private Content content;
	
	public TransData() {}

	public TransData(String msgType, Content content) {
		this.msgType = msgType;
		this.content = content;
	}

	public Content getContent() {
		return content;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	@Override
	public String toString() {
		return "TransData [msgType=" + msgType + ", content=" + content + "]";
	}
}
