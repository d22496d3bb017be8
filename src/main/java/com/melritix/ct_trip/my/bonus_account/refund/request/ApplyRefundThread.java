/*
 * Runs on the manager's executor and posts a refund application with amount and verify code. It
 * parses the reply into the manager's refund response and reports progress through numbered
 * handler messages.
 */
package com.melritix.ct_trip.my.bonus_account.refund.request;

import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.my.bonus_account.refund.bean.ResponseReFundFromAccountBean;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

//申请退款线程
class ApplyRefundThread extends Thread{

	private final String money;
	private final String verifyCode;
	final RefundRequestManager manager;
	
	ApplyRefundThread(RefundRequestManager manager, String money, String verifyCode) {
		this.manager = manager;
		this.money = money;
		this.verifyCode = verifyCode;
	}

	@Override
	public void run() {
		try {
			// Message 100 goes out first. 103 follows only after the response is stored, 102 when
			// the post throws, and 104 when building or parsing throws. The finally block always
			// sends 101 and clears running, so the manager accepts a new request; the early return
			// below still passes through it.
			manager.handler.sendEmptyMessage(100);
			JSONObject json = new JSONObject();
			JSONObject jsonreque = new JSONObject();
			json.put("retMoney", money);
			json.put("verifyCode", verifyCode);
			json.put("userId", Constant.userId);
			json.put("orderChannel", "162");
			json.put("orderSourceId", "4033");
			jsonreque.put("cmd", "applyRefundBank");
			
			jsonreque.put("params", json);
			String requeString = manager.formatJson(jsonreque.toString());
			String resultJsonData;
			// 向服务器请求数据
			try {
				resultJsonData = NetworkClient.getInstance(manager.context).postBody("https://app.travelapp.example/mobile/mainRequest.htm",
						requeString);
			} catch (Exception e) {
				manager.handler.sendEmptyMessage(102);
				manager.handler.sendEmptyMessage(101);
				return;
			}

			manager.setRefundResponse(manager.getGson().fromJson(resultJsonData, ResponseReFundFromAccountBean.class));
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
