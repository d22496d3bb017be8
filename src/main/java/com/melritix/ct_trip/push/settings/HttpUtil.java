/*
 * Handles the HTTP side of push through form-encoded POSTs to the server URL held in appId. Each
 * POST carries one JSON field, reqStr, built from a PushRequestBean with an action name and a
 * PushParamsBean. register, logout and the feedback tasks all go through postRequest, which
 * returns the body only on status 200 and null otherwise. The async entry points hand tasks to one
 * single-thread executor, so those tasks run one after another in the order submitted.
 * flushFeedback and joinIds keep the comma-separated id lists in preferences in step with what the
 * server has acknowledged.
 */
package com.melritix.ct_trip.push.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.melritix.ct_trip.push.bean.PushParamsBean;
import com.melritix.ct_trip.push.bean.PushRequestBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.SystemInfoUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class HttpUtil {
	public static final String TAG = HttpUtil.class.getSimpleName();
	
	/**
	 * One worker thread runs every queued task in turn, so a slow request delays all tasks behind
	 * it.
	 */
	private static ExecutorService executor = Executors
			.newSingleThreadExecutor();

	// 服务器地址
	final static String appId = ServerConfig.SERVER_URL;

	/**
	 * Runs on the caller's thread; when called from ConnectThread, the message loop starts only
	 * after this request finishes or times out. Returns null when context or endpointBak is
	 * missing or the request fails.
	 */
	public static String register(Context context, String endpointBak) {
		Log.d(TAG, "注册用户信息");

		String result = null;

		if (context != null&&!TextUtils.isEmpty(endpointBak)) {

			PushParamsBean pushParams = new PushParamsBean();

			if (!TextUtils.isEmpty(Constant.userId)) {
				pushParams.setUserId(Constant.userId);
			}
			
			pushParams.setSystemTypeId("1");

			String endpointCode = SystemInfoUtil.getInstance(context).getImei();
			if (!TextUtils.isEmpty(endpointCode)) {
				pushParams.setEndpointCode(endpointCode);
			}
			
			pushParams.setEndpointCodeBak(endpointBak);

			pushParams.setAppVersionName(SystemInfoUtil
					.getInstance(context).getAppVersionName());

			pushParams.setDeviceTypeName(SystemInfoUtil
					.getInstance(context).getPhoneType());

			// Joins four build fields with "|", as "SDK_INT|RELEASE|CODENAME|INCREMENTAL", e.g.
			// starting "19|4.4.2|".
			pushParams.setDeviceSystemName(new StringBuilder(
					String.valueOf(Build.VERSION.SDK_INT))
					.append("|")
					.append(Build.VERSION.RELEASE).append("|")
					.append(Build.VERSION.CODENAME).append("|")
					.append(Build.VERSION.INCREMENTAL).toString());
			if (!TextUtils.isEmpty(Constant.PROVINCE)) {
				pushParams.setProvince(Constant.PROVINCE);
			}
			if (!TextUtils.isEmpty(Constant.CITY)) {
				pushParams.setCity(Constant.CITY);
			}
			if (!TextUtils.isEmpty(Constant.DISTRICT)) {
				pushParams.setDistrict(Constant.DISTRICT);
			}
			if (!TextUtils.isEmpty(Constant.TOWNSHIP)) {
				pushParams.setTownship(Constant.TOWNSHIP);
			}
			if (!TextUtils.isEmpty(Constant.STREET)) {
				pushParams.setStreet(Constant.STREET);
			}
			if (!TextUtils.isEmpty(Constant.DOORPLATE)) {
				pushParams.setDoorplate(Constant.DOORPLATE);
			}

			// A coordinate is sent only when its integer part is nonzero, so 0.7 is left out just
			// like 0, while 116.4 is sent.
			if (Double.valueOf(Constant.LONGITUDE).intValue() != 0) {
				pushParams.setLng(String.valueOf(Constant.LONGITUDE));
			}
			if (Double.valueOf(Constant.LATITUDE).intValue() != 0) {
				pushParams.setLat(String.valueOf(Constant.LATITUDE));
			}
			if (!TextUtils.isEmpty(Constant.FORMAT_ADDRESS)) {
				pushParams.setAllAddress(Constant.FORMAT_ADDRESS);
			}

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("reqStr", JsonUtil
					.toJson2(new PushRequestBean("endpointlogin", pushParams))));

			result = postRequest(appId, params);
		}

		return result;
	}

	/**
	 * Maps a known error code to display text, and any other code to the network error text. err
	 * must not be null.
	 */
	public static String describeError(String err){
		String result = "网络异常";
		
		if(err.equals("NO_MORE_DATA")){
			result = "没有更多数据";
		}else if(err.equals("NET_ERROR")){
			result = "网络异常";
		}else if(err.equals("SERVER_ERROR")){
			result = "服务器异常";
		}
		
		return result;
	}
	
	/**
	 * Connect timeout is 10 s and read timeout 15 s. Body lines are joined without line breaks.
	 * Any exception is logged and gives null, the same result as a non-200 reply.
	 */
	public static String postRequest(String appId, List<NameValuePair> params) {

		String result = null;
		try {

			String url = appId;
			Log.d(TAG, "访问URL:" + url);
			Log.d(TAG, "上传参数：" + params);
			HttpParams httpParams = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 15 * 1000);

			HttpRequestBase req;
			req = new HttpPost(url);
			((HttpPost) req).setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			HttpClient httpClient = new DefaultHttpClient(httpParams);

			HttpResponse response = httpClient.execute(req);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				//合法的数据
				StringBuilder legalResult = new StringBuilder();
				
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				try {

					String temp;

					while ((temp = bufferedReader.readLine()) != null) {
						legalResult.append(temp);
					}

					Log.d(TAG, "服务器返回数据:" + legalResult.toString());
					
					result = legalResult.toString();
				} finally {
					// Closing in finally releases the response stream even if reading fails
					// partway.
					bufferedReader.close();
				}

			} else {
				Log.d(TAG, "HTTP_STATUS_CODE:"
						+ response.getStatusLine().getStatusCode());
			}

		} catch (Exception e) {
			Log.d(TAG, "网络错误" + e.toString());
		}
		return result;
	}

	/**
	 * 异步注册用户信息
	 * 
	 * @param context
	 */
	public static void registerAsync(Context context) {

		Log.d(TAG, "注册用户信息 放后台运行");

		if (context != null && isNetworkAvailable(context)) {
			executor.execute(new RegisterTask(context));
		}
	}

	/**
	 * 异步反馈单条收到的消息
	 * 
	 * @param pushid
	 * @param context
	 */
	public static void sendReceiveFeedback(String pushid, Context context) {
		// Queued even with no network, since ReceiveFeedbackTask stores the id for a later flush
		// when the post fails.
		Log.d(TAG, "单条反馈接受消息");
		executor.execute(new ReceiveFeedbackTask(pushid,context));
	}
	
	/**
	 * Puts a comma after every id, so [a, b] gives "a,b," and a null or empty list gives an empty
	 * string that clears the stored key. The trailing comma matches the format ReceiveFeedbackTask
	 * writes.
	 */
	static String joinIds(List<String> ids) {
		
		StringBuilder idsBuilder = new StringBuilder();

		if (ids != null && !ids.isEmpty()) {
			for (String id : ids) {
				idsBuilder.append(id).append(",");
			}
		}

		return idsBuilder.toString();
	}
	
	
	/**
	 * 退出注册信息
	 * 
	 * @param context
	 */
	public static void logoutAsync(Context context) {

		Log.d(TAG, "用户注销");

		if (context != null && isNetworkAvailable(context)) {
			executor.execute(new LogoutTask(context));
		}
	}

	/**
	 * 数据上传返回flag
	 * 
	 * @param ids
	 * @param appId
	 * @param action
	 * @return
	 */
	static boolean flushFeedback(CopyOnWriteArrayList<String> ids, String appId,
			String action) {

		// Posts one request per id and removes an id only when the reply's result field is "0".
		// Returns true if any id was removed. Example: for [a, b, c] with only b accepted, the
		// list becomes [a, c] and the result is true.
		boolean flag = false;

		if (ids != null && !ids.isEmpty()) {
			if (!ids.isEmpty()) {
				for (String id : ids) {
					PushParamsBean pushParams = new PushParamsBean();
					pushParams.setPushid(id);

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("reqStr", JsonUtil
							.toJson2(new PushRequestBean(action,
									pushParams))));

					String result = postRequest(ServerConfig.SERVER_URL.equals(appId) ? HttpUtil.appId : appId, params);

					// A null body, a non-JSON body or a missing result field leaves the id in the
					// list for the next flush.
					if (!TextUtils.isEmpty(result)) {
						try {

							JSONObject jsonObject = new JSONObject(result);

							String jsonResult = jsonObject.getString("result");
							if (jsonResult.equals("0")) {
								ids.remove(id);
								flag = true;
							}
						} catch (Exception e) {
							Log.d(TAG, e.toString());
						}
					}
				}
			}
		}

		return flag;
	}
	
	public static void deleteFeedbackAsync(Context context) {

		// 异步发送删除反馈消息
		Log.d(TAG, "集中反馈删除消息");

		// With no network nothing is queued, and the stored ids wait for a later call.
		if (context != null && isNetworkAvailable(context)) {
			executor.execute(new DeleteFeedbackTask(context));
		}
	}

	public static void clickFeedbackAsync(Context context) {

		// 异步发送点击反馈消息
		Log.d(TAG, "集中反馈点击消息");

		if (context != null && isNetworkAvailable(context)) {

			executor.execute(new ClickFeedbackTask(context));
		}
	}
	
	/**
	 * 异步集中反馈收到的消息
	 * 
	 * @param context
	 */
	public static void receiveFeedbackAsync(Context context) {

		Log.d(TAG, "集中反馈收到消息");

		if (context != null && isNetworkAvailable(context)) {
			executor.execute(new ReceiveFeedbackFlushTask(context));
		}
	}
	
	/**
	 * 判断是否有网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {

		boolean result = false;

		if (context != null) {

			// getActiveNetworkInfo returns null when no network is active, hence the null check
			// before isConnected.
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();

			result = activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}

		return result;
	}
}
