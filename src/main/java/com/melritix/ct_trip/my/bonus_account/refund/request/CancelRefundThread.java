/*
 * Runs on the manager's executor and posts a cancel request for one refund bank record id. It
 * stores the parsed reply as the manager's cancel response and signals progress through handler
 * messages.
 */
package com.melritix.ct_trip.my.bonus_account.refund.request;

import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.my.bonus_account.refund.bean.ResponseCancelReFundFromAccountBean;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

// 取消退款线程
class CancelRefundThread extends Thread {

	private final String retBankId;
	final RefundRequestManager manager;;
	
	CancelRefundThread(RefundRequestManager manager, String retBankId) {
		this.manager = manager;
		this.retBankId = retBankId;
	}

	@Override
	public void run() {
		try {
			manager.handler.sendEmptyMessage(100);
			JSONObject json = new JSONObject();
			JSONObject jsonreque = new JSONObject();
			json.put("pkRetbankId", retBankId);
			json.put("userId", Constant.userId);
			json.put("orderChannel", "162");
			json.put("orderSourceId", "4033");
			jsonreque.put("cmd", "cancelApplyRefundBank");
			jsonreque.put("params", json);
			String requeString = manager.formatJson(jsonreque.toString());
			String resultJsonData;
			// 向服务器请求数据
			try {
				resultJsonData = NetworkClient.getInstance(manager.context).postBody(
						"https://app.travelapp.example/mobile/mainRequest.htm", requeString);
			} catch (Exception e) {
				manager.handler.sendEmptyMessage(102);
				manager.handler.sendEmptyMessage(101);
				// Returning here still runs the finally block, so after 102 and 101 the handler
				// gets 101 again and running is cleared.
				return;
			}
			// A reply that Gson cannot parse throws here and ends in the outer catch, which sends
			// 104 instead of 103.
			manager.setCancelResponse(manager.getGson().fromJson(resultJsonData,
					ResponseCancelReFundFromAccountBean.class));
				manager.handler.sendEmptyMessage(103);

		} catch (Exception e) {
			manager.handler.sendEmptyMessage(104);
			manager.handler.sendEmptyMessage(101);
		}finally {
			manager.handler.sendEmptyMessage(101);
			manager.running.set(false);
		}
	};
}
