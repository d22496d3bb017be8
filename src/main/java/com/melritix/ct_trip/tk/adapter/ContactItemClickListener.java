/*
 * Handles a tap in a contact's nested mobile list. It looks up the number at the tapped index in
 * that contact's mobiles and passes it to the adapter's ContactSelectListener.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.utils.PhoneUtil.Contact;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	private final Contact contact;
	final ContactListAdapter adapter;

	ContactItemClickListener(final ContactListAdapter adapter, final Contact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int index, long id) {
		String mobile = contact.getMobiles().get(index);
		adapter.listener.onContactSelected(mobile);
	}
}
