// Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject of the WeChat SDK: a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
