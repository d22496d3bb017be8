/*
 * Subclasses TypeToken so that Gson receives the full generic type ArrayList<PayModelDetailBean>
 * when reading a JSON array of pay models.
 */
package com.melritix.ct_trip.tk.activity;

import com.google.gson.reflect.TypeToken;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;

import java.util.ArrayList;

class PayModelListTypeToken extends TypeToken<ArrayList<PayModelDetailBean>> {
	final BankOnlineMainActivity activity;
	
	PayModelListTypeToken(BankOnlineMainActivity activity){
		
		this.activity = activity;
		
	}
}
