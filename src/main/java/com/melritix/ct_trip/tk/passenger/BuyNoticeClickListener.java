/*
 * Forwards a tap on the buy-notice block of PriceSummaryFragment to the host activity's
 * showBuyNotice callback; taps on views with any other id are ignored.
 */
package com.melritix.ct_trip.tk.passenger;

import android.view.View;

import com.melritix.hybird.nj.R;

/**
 * 购票须知区块，点购票须知事件监听类
 * 
 */
public class BuyNoticeClickListener implements View.OnClickListener{
	
	final PriceSummaryFragment priceFragment;

	public BuyNoticeClickListener(PriceSummaryFragment priceFragment) {
		this.priceFragment = priceFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_buy_notice:
			priceFragment.callback.showBuyNotice();
			break;
		}
	}

}
