/*
 * Checks how HttpUtils builds and splits query strings, on the plain JVM.
 */
package com.melritix.ct_trip.utils.net;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HttpUtilsTest {

	@Test
	public void encodeRequestParamEncodesEachPairTwiceAndDropsPairsWithoutValue() {
		// a b becomes a+b after one URL-encoding and a%2Bb after the second; 南's UTF-8 bytes give
		// %E5%8D%97 and then %25E5%258D%2597; novalue and the empty pair drop out, and each kept
		// pair ends with &.
		assertEquals("name=a%2Bb&city=%25E5%258D%2597&",
				HttpUtils.encodeRequestParam("name=a b&novalue&&city=南"));
		assertEquals("", HttpUtils.encodeRequestParam(null));
	}

	@Test
	public void getParamDataSortsKeysAndWritesNullAsEmpty() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "7");
		params.put("cmd", "login");
		params.put("captcha", null);
		assertEquals("captcha=&cmd=login&userId=7", HttpUtils.getParamData(params));
	}

	@Test
	public void getRequestMapKeepsTheLastValueOfARepeatedKey() {
		// b has no = and is dropped, the second a overwrites the first, and c is split only at its
		// first =.
		Map<String, String> map = HttpUtils.getRequestMap("a=1&b&a=2&c=x=y");
		assertEquals(2, map.size());
		assertEquals("2", map.get("a"));
		assertEquals("x=y", map.get("c"));
	}
}
