/*
 * Reads two values from a result string made of semicolon-separated key=value parts, after
 * removing all braces.
 */
package com.melritix.ct_trip.tk.utils.alipay;

public class PayResult {

	private String	result;

	public PayResult(String result) {
		this.result = result;
	}

	// 去掉花括号后，取第一段中等号后的值
	public String getResultStatus() {
		String state = result.replace("{", "").replace("}", "").split(";")[0].split("=")[1];
		return state;
	}

	// 去掉花括号后，取第二段中等号后的值
	public String getMemo() {
		// Example: a={1};b={} becomes a=1;b=, so getResultStatus gives 1 and this method gives an
		// empty string. The -1 limit keeps that trailing empty value.
		String resultInfo = result.replace("{", "").replace("}", "").split(";")[1].split("=", -1)[1];
		return resultInfo;
	}
}
