/*
 * Static helpers for query strings: one re-encodes each name=value pair, one joins a parameter map
 * in sorted key order, and one splits a query string back into a map.
 */
package com.melritix.ct_trip.utils.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能: http连接时的公共方法
 * 
 */
public class HttpUtils {

	/**
	 * 功能: 每对键值，都用URLEncoder.encode再转码一遍
	 */
	public static String encodeRequestParam(String queryString) {
		StringBuilder builder = new StringBuilder();
		try {
			if (queryString != null && !"".equals(queryString)) {
				// Pieces are split on '&' and then at the first '=', so "a=b=c" gives name "a" and
				// value "b=c". Empty pieces and pieces without '=' are dropped.
				String[] param = queryString.split("&");
				for (String p : param) {
					if (!"".equals(p)) {
						int indexp = p.indexOf("=");
						if (indexp == -1) {
							continue;
						}
						String pName = p.substring(0, indexp);
						String pValue = p.substring(indexp + 1);

						pName = URLEncoder.encode(pName, "UTF-8");
						pValue = URLEncoder.encode(pValue, "UTF-8");

						// The second encoding turns a space into "+" and then "%2B", and turns '%'
						// into "%25", so the receiver must decode twice.
						pName = URLEncoder.encode(pName, "UTF-8");
						pValue = URLEncoder.encode(pValue, "UTF-8");
						// Every pair, the last one included, is followed by '&', so "a=1&b=2"
						// produces "a=1&b=2&".
						builder.append(pName).append("=").append(pValue)
								.append("&");
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	/**
	 * 功能: 把要POST的参数按键名排序后拼接成字符串
	 * 
	 * @return
	 */
	public static String getParamData(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		List<String> keys = new ArrayList<String>(params.keySet());
		 // Sorting fixes the order regardless of map iteration, so {b=2, a=1} becomes "a=1&b=2".
		 // Values are not encoded.
		 Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			// A null value still emits the key with an empty value, as in "k=".
			if (value != null) {
				sb.append((i == 0 ? "" : "&") + key + "=" + value);
			} else {
				sb.append((i == 0 ? "" : "&") + key + "=");
			}

		}
		return sb.toString();
	}

	public static Map<String, String> getRequestMap(String queryString) {
		Map<String, String> request = new HashMap<String, String>();
		if (queryString != null && !"".equals(queryString)) {
			String[] param = queryString.split("&");
			for (String p : param) {
				if (!"".equals(p)) {
					int indexp = p.indexOf("=");
					if (indexp == -1) {
						continue;
					}
					String pName = p.substring(0, indexp);
					String pValue = p.substring(indexp + 1);
					// Values are stored without decoding, and a repeated name keeps only its last
					// value.
					request.put(pName, pValue);
				}
			}
		}
		return request;
	}
}
