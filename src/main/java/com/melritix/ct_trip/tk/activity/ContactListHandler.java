/*
 * Shows the outcome of the background contact load. Code 103 wraps the loaded contacts in a new
 * adapter and shows the list. Code 109 hides the list and shows an error text.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.tk.adapter.ContactListAdapter;

class ContactListHandler extends Handler{
	final ContactListSelectActivity activity;
	ContactListHandler(ContactListSelectActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading view is hidden for every message, including codes that neither branch
		// handles.
		activity.loadingLayout.setVisibility(View.GONE);
		switch(msg.what){
			case 103:
				activity.contactAdapter = new ContactListAdapter(activity,activity.contacts);
				activity.contactList.setAdapter(activity.contactAdapter);
				activity.contactList.setVisibility(View.VISIBLE);
				break;
			case 109:
				activity.contactList.setVisibility(View.GONE);
				activity.setErrorDisplayText("通讯录获取错误");
				activity.setErrorDisplay(View.VISIBLE);
				break;
		}	
	}
}
