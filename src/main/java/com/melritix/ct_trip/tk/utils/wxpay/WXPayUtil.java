/*
 * Drives WeChat payment for an order. The constructor creates and registers the WeChat API with
 * Constant.APP_ID, and doGetSecret asks the server on a new thread for a signed prepay order, then
 * hands it to the WeChat client. Handler messages report progress: 102 when the post throws, 92
 * when the server result is not "0", 101 just before the request goes to WeChat, and 109 for any
 * other exception.
 */
package com.melritix.ct_trip.tk.utils.wxpay;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付：向服务器取得预支付单及签名，再交给微信客户端支付
 */
public class WXPayUtil extends JsonParseBaseUtil {
	Context context;
	Handler handler;
	IWXAPI api;
	/*
	 * 正在支付的订单id
	 */
	String orderId;

	public WXPayUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// registerApp runs here, so it always comes before any sendReq made by doGetSecret.
		api = WXAPIFactory.createWXAPI(context, Constant.APP_ID);
		api.registerApp(Constant.APP_ID);
	}

	/**
	 * 是否安装了微信
	 */
	public boolean isInstallWX() {
		return api.isWXAppInstalled();
	}

	/**
	 * doGetSecret takes its own orderId parameter, which shadows this field, so the value set here
	 * does not reach that request.
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void doGetSecret(final String userId, final String orderId,
			final AccountPayBean accountPayBean) {
		new Thread() {

			public void run() {
				try {
					Log.d("cp_trip", "wxpay");
					JSONObject json_global = new JSONObject();
					JSONObject json_params = new JSONObject();
					json_params.put("userId", userId);
					json_params.put("otherPayModel", "17");
					json_params.put("orderId", orderId);
					// With a balance-payment bean, the pay password is hashed as in
					// SubmitOrderThread and the balance amount and flag are added; without it,
					// only the user, pay model, order, source and channel are sent.
					if (accountPayBean != null) {
						String payPwd = com.melritix.ct_trip.utils.MD5.getMD5(accountPayBean.getPayPwd() + "PASSWORD_SALT_PLACEHOLDER");
						json_params.put("payPwd", payPwd.toLowerCase());
						json_params.put("useBalance", accountPayBean.getUseBalance());
						json_params.put("useBalanceFlag", accountPayBean.getUseBalanceFlag());
					}
					json_params.put("orderSourceId", "4033");
					json_params.put("orderChannel", "162");
					json_global.put("cmd", Constant.GETWXPAY);
					json_global.put("params", json_params);
					String result = null;
					try {
						result = NetworkClient.getInstance(context).postBody(
								"http://app.trip-service.example/mobile/mainRequest.htm",
								formatJson(json_global.toString()));
					} catch (Exception e) {
						handler.sendEmptyMessage(102);
						return;
					}
					System.out.println(result);
					JSONObject response = new JSONObject(result);
					if (!"0".equals(response.optString("result"))) {
						handler.sendEmptyMessage(92);
						return;
					}
					// 预支付单交给微信客户端
					JSONObject detail = response.getJSONObject("detail");
					PayReq req = new PayReq();
					req.appId = detail.optString("appid");
					req.partnerId = detail.optString("partnerid");
					req.prepayId = detail.optString("prepayid");
					req.nonceStr = detail.optString("noncestr");
					req.timeStamp = detail.optString("timestamp");
					req.packageValue = detail.optString("package");
					req.sign = detail.optString("sign");
					handler.sendEmptyMessage(101);
					api.sendReq(req);
				} catch (Exception e) {
					handler.sendEmptyMessage(109);
				}
			}
		}.start();
	}
}
