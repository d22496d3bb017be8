/*
 * Retries the bank list load after the error view for code 102. It shows loading, hides the error
 * view and requests the same list again.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.ct_trip.utils.Constant;

class BankOnlineRetryClickListener implements android.view.View.OnClickListener{
	
	final BankOnlineMainHandler handler;
	
	BankOnlineRetryClickListener(BankOnlineMainHandler handler){
		
		this.handler = handler;
		
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingContainer.setVisibility(View.VISIBLE);
		handler.activity.setErrorDisplay(8);
		// loadBankPays takes the pay show id as a String, hence the concatenation.
		handler.activity.bankCardRequester.loadBankPays(Constant.userId, handler.activity.city.getCityId(), handler.activity.payShowInfo.getPkPayShowId()+"");
	}

	
	
}
