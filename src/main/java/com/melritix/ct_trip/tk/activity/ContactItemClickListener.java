/*
 * Picks a phone number from the contact list. A contact with several mobiles toggles its expanded
 * detail row. A contact with exactly one mobile returns that number with result code 50 and action
 * "tag_pickup", then closes the screen. A contact with none is ignored.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.utils.PhoneUtil.Contact;

class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	
	final ContactListSelectActivity activity;
	
	ContactItemClickListener(ContactListSelectActivity activity){
		this.activity= activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Contact c = (Contact) activity.contactAdapter.getItem(position);;
		if(c.getMobiles().size()>1){
			if(c.isShowDetail()){
				// The toggle is written to activity.contacts at the same position, which matches
				// because the adapter is built over that list.
				activity.contacts.get(position).setShowDetail(false);
			}else{
				activity.contacts.get(position).setShowDetail(true);
			}
			activity.contactAdapter.notifyDataSetChanged();
		}else if(c.getMobiles().size()>0){
			Intent intent = new Intent();
			intent.putExtra("mobile", c.getMobiles().get(0).toString());
			intent.setAction("tag_pickup");
			activity.setResult(50, intent);
			activity.finish();
		}
		
	}
}
