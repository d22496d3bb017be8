/*
 * Captures the type ArrayList<PayModelDetailBean> for Gson. Subclassing TypeToken keeps the
 * generic argument, so getType can serve JSON array deserialization.
 */
package com.melritix.ct_trip.tk.activity;

import com.google.gson.reflect.TypeToken;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;

import java.util.ArrayList;

class PayDetailListTypeToken extends TypeToken<ArrayList<PayModelDetailBean>> {
	final BankOnlineMainActivity activity;
	
	PayDetailListTypeToken(BankOnlineMainActivity activity){
		
		this.activity = activity;
		
	}
}
