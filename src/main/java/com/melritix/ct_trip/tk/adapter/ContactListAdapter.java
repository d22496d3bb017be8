/*
 * Shows contacts as rows with a name, a short mobile summary and a nested list of numbers. A
 * picked number is forwarded to the hosting Context, which must implement ContactSelectListener.
 * Each bind installs a fresh ContactItemClickListener for the row's contact. The nested list gets
 * a MobileNumberAdapter only when the contact has two or more numbers.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.utils.PhoneUtil.Contact;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	Context context;
	List<Contact> contacts;

	ContactSelectListener listener;

	public ContactListAdapter(Context context, List<Contact> contacts) {
		this.context = context;
		this.contacts = contacts;
		
		// A Context that does not implement ContactSelectListener is rejected here with a
		// ClassCastException, instead of failing later on the first selection.
		try {
			listener = (ContactSelectListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + "must implement onContactListSelectListener");
		}
	}

	public int getCount() {
		return contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		Contact contact = contacts.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_contactlist, null);
			holder = new ContactViewHolder();
			holder.nameText = (TextView)convertView.findViewById(R.id.textView1);
			holder.cityText = (TextView)convertView.findViewById(R.id.endcity_textview);
			holder.detailLayout = (LinearLayout)convertView.findViewById(R.id.layout_detail);
			holder.mobileList = (ListViewInScroll)convertView.findViewById(R.id.lv);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		// Recycled rows still hold the previous contact's listener, so it is replaced on every
		// bind.
		holder.mobileList.setOnItemClickListener(new ContactItemClickListener(this, contact));

		// A null or empty name falls back to the first mobile number, and to empty text when there
		// is no number.
		if (contact.getName() != null && !"".equals(contact.getName())) {
			holder.nameText.setText(contact.getName());
		} else {
			if (contact.getMobiles() != null && contact.getMobiles().size() > 0){
				holder.nameText.setText(contact.getMobiles().get(0).toString());
			} else {
				holder.nameText.setText("");
			}
		}

		if (contact.getMobiles() != null) {
			// With two or more numbers the summary is the first number followed by "…"; with
			// exactly one, that number is shown as is.
			if (contact.getMobiles().size() > 1) {
				holder.cityText.setText(contact.getMobiles().get(0).toString() + "…");
			} else if(contact.getMobiles().size() > 0) {
				holder.cityText.setText(contact.getMobiles().get(0).toString());
			} else {
				holder.cityText.setText("");
			}
			
			if (contact.getMobiles().size() > 1) {
				// The copy keeps the original order, so an index in the nested list matches the
				// same index in contact.getMobiles(), as ContactItemClickListener expects.
				List<String> mobiles = new ArrayList<String>();
				for (String mobile : contact.getMobiles()) {
					mobiles.add(mobile);
				}
				MobileNumberAdapter adapter = new MobileNumberAdapter(context, mobiles);
				holder.mobileList.setAdapter(adapter);
			} else {
				// Clearing the adapter stops a recycled row from still listing another contact's
				// numbers.
				holder.mobileList.setAdapter(null);
			}

			if (contact.isShowDetail()) {
				holder.detailLayout.setVisibility(View.VISIBLE);
			} else {
				holder.detailLayout.setVisibility(View.GONE);
			}
		} else {
			holder.cityText.setText("");
			holder.mobileList.setAdapter(null);
			holder.detailLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

}
