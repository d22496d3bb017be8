/*
 * Reads the phone's contacts off the main thread and reports to the contact handler: 103 on
 * success, 109 on any exception.
 */
package com.melritix.ct_trip.tk.activity;

import com.melritix.ct_trip.utils.PhoneUtil;

class ContactLoadThread extends Thread{

	final ContactListSelectActivity activity;
	
	ContactLoadThread(ContactListSelectActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// contacts is assigned before 103 is sent, because the handler builds its adapter from
			// it.
			activity.contacts = PhoneUtil.getContact(activity);
			activity.contactHandler.sendEmptyMessage(103);
		} catch (Exception e) {
			e.printStackTrace();
			activity.contactHandler.sendEmptyMessage(109);
		}
	}

	
	
}
