/*
 * Takes the visitor-list load result on this handler's thread and, when it succeeded, appends the
 * first visitor to the fragment's passenger list and refreshes the list adapter.
 */
package com.melritix.ct_trip.tk.passenger;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.tk.bean.PassengerItemBean;

/**
 * 乘机人列表页，异步操作结果处理handler
 * 
 */
class PassengerHandler extends Handler{
	final PassengerListFragment fillin;

	PassengerHandler(PassengerListFragment fillin) {
		super();
		this.fillin = fillin;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 112:
			fillin.visitorsBean = fillin.visitorsLoader.getVisitors();
			// Only a result code of "0" counts as success; any other code leaves the passenger
			// list untouched.
			if ("0".equals(fillin.visitorsBean
					.getResult())) {
				// Only the first entry is added, even when several come back, and an empty list
				// adds nothing.
				if(fillin.visitorsBean.getDetail().getStationList().size() > 0){
					ResponseCommonVisitorsBean.VisitorsListItem visitors = fillin.visitorsBean
							.getDetail().getStationList().get(0);
					
					PassengerItemBean passengerItem = new PassengerItemBean();
					fillin.passengers.getPassengers().add(visitors);
					fillin.adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
}
