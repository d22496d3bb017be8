/*
 * Holds the context, handler and latest bank-payment result for one caller, and starts a
 * BankPayTask thread that fills that result in. Callers should read getBankPayBean only after the
 * handler has received the task's messages.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.tk.bean.pay.ResponseBankPayBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class BankPayManager extends JsonParseBaseUtil
{
	Context context;
	Handler handler;
	private ResponseBankPayBean bankPayBean;
	private  String  payShowId;
	public BankPayManager(Context context, Handler handler)
	{
		this.context = context;
		this.handler = handler;
	}
	public ResponseBankPayBean getBankPayBean() {
		return bankPayBean;
	}
	public void setBankPayBean(ResponseBankPayBean bankPayBean) {
		this.bankPayBean = bankPayBean;
	}

	public void setPayShowId(String payShowId) {
		this.payShowId = payShowId;
	}

	/** 获取银行支付方式 */
	public void loadBankPays(String userId, String cityId,String payshowId){

		// Each call starts a separate thread. If two calls overlap, both threads write bankPayBean
		// and whichever reply arrives last is the one kept.
		BankPayTask bankPayTask =
				new BankPayTask(this, userId, cityId, payshowId);
		bankPayTask.start();
	}

	public String getPayShowId() {
		return payShowId;
	}
}
