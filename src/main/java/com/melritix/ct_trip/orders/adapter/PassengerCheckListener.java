/*
 * Per-checkbox listener that records a passenger's refund choice on the bean and reports the row
 * position and new state to the adapter's fee listener, unless the adapter is setting the box
 * itself.
 */
package com.melritix.ct_trip.orders.adapter;

import android.widget.CompoundButton;

import com.melritix.ct_trip.orders.bean.PassengersListBean;

//监听Checkbox的对象，每个checkbox一个
class PassengerCheckListener implements CompoundButton.OnCheckedChangeListener{
	final PassengerRefundAdapter adapter;
	private final PassengersListBean passenger ; 
	private final int position ;

	PassengerCheckListener(PassengerRefundAdapter adapter,PassengersListBean passenger,int position){
		this.adapter = adapter;
		this.passenger = passenger;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(!adapter.updatingChecks){
			passenger.setRefundCheck(isChecked);
			adapter.checkListener.onItemChecked(position, isChecked);
		}
	}

}
