/*
 * First step of an Alipay payment: posts an alipay do_sign request for an order. On result 0 it
 * parses the signed order, stores it in owner.signBean and starts the payment through owner.pay.
 * Any other outcome becomes a handler message: 102 for a network failure, 104 for result 000272,
 * 92 for any other result and 109 for any exception.
 */
package com.melritix.ct_trip.tk.utils.alipay;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.alipay.AlipaySignBean;
import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.MD5;

import org.json.JSONObject;

class AlipaySignTask extends Thread {
	final AlipayUtil		owner;
	private final String			userId;
	private final String			otherPayModel;
	private final String			orderId;
	private final AccountPayBean	payBean;

	AlipaySignTask(AlipayUtil owner, String userId, String otherPayModel, String orderId, AccountPayBean accountPayBean) {
		this.owner = owner;
		this.userId = userId;
		this.otherPayModel = otherPayModel;
		this.orderId = orderId;
		this.payBean = accountPayBean;
	}

	@SuppressWarnings({ "static-access", "deprecation" })
	@Override
	public void run() {
		try {
			Log.d("cp_trip", "alipaygetsign");
			JSONObject json_global = new JSONObject();
			JSONObject json_params = new JSONObject();
			json_params.put("userId", userId);
			json_params.put("action", "do_sign");
			json_params.put("otherPayModel", otherPayModel);
			json_params.put("orderId", orderId);
			// Without an account bean only the order is sent. With one, the pay password is sent
			// as the lowercase MD5 of the password plus a fixed suffix, along with the two balance
			// settings.
			if (payBean != null) {
				String payPwd = MD5.getMD5(payBean.getPayPwd() + "PASSWORD_SALT_PLACEHOLDER");
				json_params.put("payPwd", payPwd.toLowerCase());
				json_params.put("useBalance", payBean.getUseBalance());
				json_params.put("useBalanceFlag", payBean.getUseBalanceFlag());
			}
			json_params.put("orderSourceId", "4033");
			json_params.put("orderChannel", "162");
			json_global.put("cmd", "alipay");
			json_global.put("params", json_params);
			// 向服务器传值并得到反馈
			String result = null;
			try {
				result = NetworkClient.getInstance(owner.context).postBody(
						"http://app.trip-service.example/mobile/mainRequest.htm",
						owner.formatJson(json_global.toString()));
			} catch (Exception e) {
				// 访问网络失败
				owner.handler.sendEmptyMessage(102);
				// Returning here keeps the outer catch from also sending 109.
				return;
			}
			System.out.println(result);
			// The response is parsed twice: first into the base type to read result, then, only on
			// success, into the full AlipaySignBean. A null response makes Gson return null and
			// the next line throw, and malformed text throws here; both end as 109.
			BaseResponseBean baseBean = owner.getGson().fromJson(result, BaseResponseBean.class);
			if ("0".equals(baseBean.getResult())) {
				owner.signBean = owner.getGson().fromJson(result, AlipaySignBean.class);
				owner.pay(owner.signBean);
			} else {
				// Only this comparison trims. A success code with surrounding spaces is not
				// treated as 0, but 000272 with spaces still maps to 104.
				if ("000272".equals(baseBean.getResult().trim())) {
					owner.handler.sendEmptyMessage(104);
				} else {
					owner.handler.sendEmptyMessage(92);
				}

			}
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(109);
		}
	}
}
