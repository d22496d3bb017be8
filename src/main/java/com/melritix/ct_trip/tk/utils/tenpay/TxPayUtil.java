/*
 * Builds the URL for a mobile web payment in two steps. doGetTxPayUrl posts a wapPay request on a
 * new thread, remembers the account bean and payment model, and parses the reply into urlBean.
 * fomatTenPayUrl then builds the payment page URL from that reply and posts it to the handler as
 * message 120 inside a WapPayBean. A network failure is reported as 102 and any other exception as
 * 109. The account, model and urlBean fields belong to the instance, so overlapping calls on one
 * instance overwrite each other's values.
 */
package com.melritix.ct_trip.tk.utils.tenpay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.tk.bean.pay.WapPayBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;
import com.melritix.ct_trip.utils.MD5;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TxPayUtil extends JsonParseBaseUtil {
	private static final String	txErrorCode_sign	= "4001";
	private static final String	txErrorCode_iner	= "4002";
	private static final String	txErrorCode_token	= "4003";
	private static final String	txErrorCode_url		= "4004";
	/*
	 * 手机支付url Bean
	 */
	UrlBean						urlBean;
	/*
	 * 当前是什么支付方式 默认为手机财富通支付(325)
	 */
	String						txPayModel			= "325";
	/*
	 * 是否有多个支付方式的选择 ，默认有
	 */
	public boolean				hasPayMode			= true;

	private String				tokenString;

	Context						context;
	Handler						handler;

	public TxPayUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Returns true if any character in the text lies between U+4E00 and U+9FA5, because find
	 * searches rather than matching the whole string. For example, ab中 gives true, and a null
	 * argument throws from matcher.
	 */
	public static boolean isChineseChar(String str) {
		boolean temp = false;
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			temp = true;
		}
		return temp;
	}

	/**
	 * Written by the worker thread before the request and read by fomatTenPayUrl to decide whether
	 * to add password and balance parameters. A later call with null clears it.
	 */
	AccountPayBean						account;

	public void doGetTxPayUrl(final String paymodel, final String userId,
			final String orderId, final AccountPayBean accountPayBean, final String payName) {
		new Thread() {

			@SuppressWarnings("static-access")
			public void run() {
				try {
					account = accountPayBean;
					Log.d("cp_trip", "txpayurl");
					JSONObject json_global = new JSONObject();
					JSONObject json_params = new JSONObject();
					json_params.put("userId", userId);
					// A null model is left out of the request.
					if (paymodel != null) {
						json_params.put("otherPayModel", paymodel);
					}
					json_params.put("orderId", orderId);
					if (accountPayBean != null) {
						String payPwd = MD5.getMD5(accountPayBean.getPayPwd() + "PASSWORD_SALT_PLACEHOLDER");
						json_params.put("payPwd", payPwd.toLowerCase());
						json_params.put("useBalance", accountPayBean.getUseBalance());
						json_params.put("useBalanceFlag", accountPayBean.getUseBalanceFlag());
					}
					json_params.put("orderSourceId", "4033");
					json_params.put("orderChannel", "162");
					json_global.put("cmd", "wapPay");
					json_global.put("params", json_params);
					// 向服务器传值并得到反馈
					String result = null;
					try {
						result = NetworkClient.getInstance(context).postBody(
								"http://app.trip-service.example/mobile/mainRequest.htm",
								formatJson(json_global.toString()));
						// Stored only after the post succeeds, so a failed request leaves the
						// previous model in place for later URLs.
						txPayModel = paymodel;
					} catch (Exception e) {
						// 访问网络失败
						Message massage = new Message();
						massage.what = 121;
						massage.obj = "错误代码：" + txErrorCode_url;
						handler.sendEmptyMessage(102);
						// Returning keeps the outer catch from sending a second message.
						return;
					}
					System.out.println(result);
					// Parsing and URL building run inside the outer try, so a malformed reply or a
					// missing detail object ends as 109.
					urlBean = getGson().fromJson(result, UrlBean.class);
					fomatTenPayUrl(urlBean, orderId, payName);
				} catch (Exception e) {
					Message massage = new Message();
					massage.what = 121;
					massage.obj = "错误代码：" + txErrorCode_iner;
					handler.sendEmptyMessage(109);
				}

			};
		}.start();
	}

	/**
	 * 拼接手机支付网页url，并发给handler
	 */
	public void fomatTenPayUrl(UrlBean bean, String orderId, String name) {
		// The wap address, the server-supplied user id and the order id go in unencoded. Only the
		// return and notify addresses are URL-encoded, because they are full URLs whose own ? and
		// & would otherwise split this query.
		String url = bean.getDetail().getWapUrl() + "?";
		url += "userId=" + bean.getDetail().getUserId() + "&";
		url += "orderId=" + orderId + "&";
		try {
			url += "returnUrl=" + URLEncoder.encode(bean.getDetail().getReturnUrl(), "utf-8") + "&";
			url += "notifyUrl=" + URLEncoder.encode(bean.getDetail().getNotifyUrl(), "utf-8") + "&";
			// Keeps the unencoded return address in the global Constant.url_checkSign, and each
			// URL built overwrites it.
			Constant.url_checkSign = bean.getDetail().getReturnUrl();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Example with the default model and an account:
		// ...notifyUrl=N&otherPayModel=325&payPwd=H&useBalance=B&useBalanceFlag=F. With hasPayMode
		// false the & before payPwd is skipped, since notifyUrl already ended with one.
		if (hasPayMode) {// 有多个支付方式
			url += "otherPayModel=" + txPayModel;
		}
		if (account != null) {
			if (hasPayMode) {
				url += "&";
			}
			try {
				// Hashed the same way as in the request: lowercase MD5 of the password plus the
				// fixed suffix.
				String payPwd = MD5.getMD5(account.getPayPwd() + "PASSWORD_SALT_PLACEHOLDER");
				url += "payPwd=" + payPwd.toLowerCase() + "&";
				url += "useBalance=" + account.getUseBalance() + "&";
				url += "useBalanceFlag=" + account.getUseBalanceFlag();
			} catch (Exception e) {
			}

		}
		WapPayBean wapPayBean = new WapPayBean();
		wapPayBean.setWapUrl(url);
		// payName stays unset when no name is given.
		if (name != null) {
			wapPayBean.setPayName(name);
		}
		Message massage = new Message();
		massage.what = 120;
		massage.obj = wapPayBean;
		handler.sendMessage(massage);
	}

	public UrlBean getUrlBean() {
		return urlBean;
	}

}
