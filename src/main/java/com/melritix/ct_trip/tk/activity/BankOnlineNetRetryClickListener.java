/*
 * Retries the bank list load after the network error view for code 109. It shows the loading
 * container, hides the error view and calls loadBankPays again with the user id, city id and pay
 * show id.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class BankOnlineNetRetryClickListener implements android.view.View.OnClickListener{
	
	final BankOnlineMainHandler handler;
	
	BankOnlineNetRetryClickListener(BankOnlineMainHandler handler){
		
		this.handler = handler;
		
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingContainer.setVisibility(View.VISIBLE);
		// 8 is View.GONE.
		handler.activity.setErrorDisplay(8);
		handler.activity.bankCardRequester.loadBankPays(Constant.userId, handler.activity.city.getCityId(), handler.activity.payShowInfo.getPkPayShowId()+"");
	}

	
	
}
