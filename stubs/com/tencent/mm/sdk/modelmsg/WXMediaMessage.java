// Stand-in for com.tencent.mm.sdk.modelmsg.WXMediaMessage of the WeChat SDK: a message to share.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/**
	 * Empty in this stub, unlike the WeChat SDK's interface, which declares serialize and
	 * checkArgs.
	 */
	public interface IMediaObject {
	}
}
