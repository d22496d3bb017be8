/*
 * An Alipay signing reply: detail carries the content to sign and its signature, read only through
 * getters after deserialization. It is Serializable so it can be written into an Intent or Bundle.
 */
package com.melritix.ct_trip.tk.bean.alipay;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 支付宝签名结果：待签内容与签名
 */
public class AlipaySignBean extends BaseResponseBean implements Serializable {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public static class Detail implements Serializable {
		private String content;
		private String sign;

		public String getContent() {
			return content;
		}

		public String getSign() {
			return sign;
		}
	}
}
