/*
 * Declares an HTTP client contract for POST and GET requests, download streams and parsing
 * response text into maps.
 */
package com.melritix.ct_trip.utils.net;

import java.io.InputStream;
import java.util.Map;

public interface HttpInterface {
	public String doPostRequest(String requestUrl, Map<String, String> data);
	public String doGetRequest(String requestUrl,String charset);
	public InputStream getDownloadInputStream(String url);	
	public Map<String, String> getResultMap(String inputStr);


}
