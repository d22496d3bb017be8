// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq of the WeChat SDK: the base of every request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
