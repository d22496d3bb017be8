/*
 * Shared HTTP helper built as a lazily created singleton that holds the application context and
 * one static cookie string. Each request chooses direct or system-proxy routing based on whether
 * Wi-Fi is connected, sends the stored cookie, and replaces it with any Set-Cookie returned, so a
 * session carries across calls and across methods. postBody posts a raw body through
 * HttpURLConnection. postForm and postFormStream post URL-encoded forms through the Apache client
 * and return the body as text or as an open stream. Failures surface as NetworkException, thrown
 * checked by postBody and unchecked by the two form methods.
 */
package com.melritix.ct_trip.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class NetworkClient {
	/**
	 * Created on the first getInstance call; the context passed on later calls is ignored.
	 */
	private static NetworkClient instance = null;
	private Context context;
	/**
	 * Static, so one value is shared by every request method; it holds the latest Set-Cookie value
	 * received.
	 */
	private static String cookie;
	private final String charset = "utf8";
	/**
	 * Milliseconds, used for the Apache client's connection and socket timeouts.
	 */
	private final int timeout = 15000;

	private NetworkClient() {
	}

	public static NetworkClient getInstance(Context ctx) {
		if (instance == null) {
			instance = new NetworkClient();
			// Keeps the application context rather than the passed one, so a passed activity is
			// not retained.
			instance.context = ctx.getApplicationContext();
		}

		return instance;
	}

	/**
	 * True when any network whose type name is exactly "WIFI" is connected; false when the
	 * connectivity service is unavailable.
	 */
	private boolean isWifiConnected() {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {// 判断wifi是否处于打开的状态
			NetworkInfo[] netinfos = cm.getAllNetworkInfo();
			if (netinfos != null) {
				for (int i = 0; i < netinfos.length; i++) {
					if (netinfos[i].getTypeName().equals("WIFI")
							&& netinfos[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return result;
	}

	public String postBody(String urlString, String body)
			throws NetworkException {
		try {
			HttpURLConnection conn = openConnection2(urlString);
			// Connect and read limits of 5 s and 15 s here are set independently of the timeout
			// field.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);

			if (this.cookie != null) {
				conn.setRequestProperty("Cookie", this.cookie);
			}

			OutputStream os = conn.getOutputStream();

			// getBytes uses the platform default charset, which is UTF-8 on Android.
			os.write(body.getBytes());
			os.flush();
			os.close();

			InputStream is;
			String encod = conn.getHeaderField("Content-Encoding");
			// Only an exact "gzip" Content-Encoding triggers decompression.
			if (encod != null && encod.equals("gzip")) {
				is = new GZIPInputStream(conn.getInputStream());
			} else {
				is = conn.getInputStream();
			}

			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;

			StringBuffer response = new StringBuffer();

			// readLine drops line breaks, so a body "a\nb" is returned as "ab".
			while ((line = rd.readLine()) != null) {
				response.append(line);
			}

			is.close();

			String headerName;
			// getHeaderField returns only the last value when the header repeats; an empty value
			// keeps the old cookie.
			if ((headerName = conn.getHeaderField("set-cookie")) != null) {
				if (headerName.length() > 0) {
					this.cookie = headerName;
				}
			}

			return (response.toString());

		} catch (Exception e) {
			throw new NetworkException("Net Exception", e);
		}
	}

	/**
	 * Sends each Hashtable entry as a form field in enumeration order, with a 15 s connection
	 * timeout on the request and a socket timeout set by createHttpClient.
	 */
	public String postForm(String url, Hashtable<String, String> form) {
		try {
			DefaultHttpClient httpClient = createHttpClient();

			HttpPost httpPost = new HttpPost(url);

			if (this.cookie != null && (!(this.cookie.equals(""))))
				httpPost.setHeader("Cookie", this.cookie);

			httpPost.getParams().setParameter("http.connection.timeout",
					Integer.valueOf(this.timeout));

			List nameValuePairs = new ArrayList();

			for (Enumeration e = form.keys(); e.hasMoreElements();) {
				String key;
				key = (String) e.nextElement();
				nameValuePairs.add(new BasicNameValuePair(key,
						(String) form.get(key)));

			}
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			Header[] headers = response.getHeaders("Set-Cookie");
			StringBuffer cookie1 = new StringBuffer();
			// Every Set-Cookie value is joined with a trailing ";", so "a=1" and "b=2" become
			// "a=1;b=2;"; the stored cookie changes only when at least one header arrived.
			for (Header s : headers) {
				cookie1.append(s.getValue() + ";");
			}
			if (!cookie1.toString().equals(""))
				this.cookie = cookie1.toString();

			InputStream is = null;

			is = response.getEntity().getContent();

			BufferedReader rd = new BufferedReader(new InputStreamReader(is));

			StringBuffer stringBuffer = new StringBuffer();

			String line;
			while ((line = rd.readLine()) != null) {
				stringBuffer.append(line);
			}
			is.close();

			return stringBuffer.toString();
		} catch (Exception e) {
			// the method declares no checked exception, so the failure is thrown unchecked
			throw sneakyThrow(new NetworkException(e.toString(), e));
		}
	}

	/**
	 * A proxy is used only when Wi-Fi is not connected and the system reports a default proxy
	 * host; the form Content-Type header is set on every connection, postBody's included.
	 */
	public HttpURLConnection openConnection2(String url) throws IOException {
		HttpURLConnection conn = null;
		if (isWifiConnected()) {
			conn = (HttpURLConnection) new URL(url).openConnection();
		} else {
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
						new InetSocketAddress(Proxy.getDefaultHost(), Proxy
								.getDefaultPort()));
				conn = (HttpURLConnection) new URL(url).openConnection(proxy);
			} else {
				conn = (HttpURLConnection) new URL(url).openConnection();
			}
		}

		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF-8");
		return conn;
	}

	/**
	 * Each call builds a new client, so connections are not shared between requests.
	 */
	public DefaultHttpClient createHttpClient() {
		DefaultHttpClient client = null;

		client = new DefaultHttpClient();

		if (isWifiConnected()) {
		} else {
			if (Proxy.getDefaultHost() != null) {
				HttpHost proxy = new HttpHost(Proxy.getDefaultHost(),
						Proxy.getDefaultPort());
				client.getParams()
						.setParameter("http.route.default-proxy", proxy);
			}
		}
		client.getParams().setParameter("http.socket.timeout",
				Integer.valueOf(this.timeout));

		return client;
	}

	/**
	 * Returns the response entity's open stream, which the caller must read and close; the cookie
	 * is updated before the body is read.
	 */
	public InputStream postFormStream(String url, Hashtable<String, String> form) {
		try {
			DefaultHttpClient httpClient = createHttpClient();

			HttpPost httpPost = new HttpPost(url);

			if (this.cookie != null && (!(this.cookie.equals(""))))
				httpPost.setHeader("Cookie", this.cookie);

			httpPost.getParams().setParameter("http.connection.timeout",
					Integer.valueOf(this.timeout));

			List nameValuePairs = new ArrayList();

			for (Enumeration e = form.keys(); e.hasMoreElements();) {
				String key;
				key = (String) e.nextElement();
				nameValuePairs.add(new BasicNameValuePair(key,
						(String) form.get(key)));

			}
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			Header[] headers = response.getHeaders("Set-Cookie");
			StringBuffer cookie1 = new StringBuffer();
			for (Header s : headers) {
				cookie1.append(s.getValue() + ";");
			}
			if (!cookie1.toString().equals(""))
				this.cookie = cookie1.toString();

			InputStream is = response.getEntity().getContent();

			return is;
		} catch (Exception e) {
			// the method declares no checked exception, so the failure is thrown unchecked
			throw sneakyThrow(new NetworkException(e.toString(), e));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
