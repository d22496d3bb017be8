/*
 * Routes taps on the passenger list page to PassengerListFragment: one view opens
 * ContactListSelectActivity for a result, and two other views both add a passenger.
 */
package com.melritix.ct_trip.tk.passenger;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.tk.activity.ContactListSelectActivity;
import com.melritix.hybird.nj.R;

/**
 * 乘机人列表页，子项点击事件监听类
 * 
 */
public class PassengerClickListener implements View.OnClickListener{
	
	final PassengerListFragment fillin;

	public PassengerClickListener(PassengerListFragment fillin) {
		this.fillin = fillin;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageView2:
			Intent intent = new Intent(fillin.getActivity(),
					ContactListSelectActivity.class);
			// The result comes back to the fragment's onActivityResult tagged with request code
			// 51.
			fillin.startActivityForResult(intent,
					51);
			break;
		case R.id.layout_passengertitle:
			fillin.addPassenger();
			break;
		case R.id.checkcodeWv:
			fillin.addPassenger();
			break;
		}
	}

}
