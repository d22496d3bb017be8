/*
 * Phone and UI helpers. Two convert between dp and px with the display density. One hides the soft
 * keyboard under a condition. Others strip separators from phone numbers and read every contact
 * with its phone numbers into Serializable Contact objects. One formats the current local time.
 */
package com.melritix.ct_trip.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.format.Time;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melritix.ct_trip.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {
    public static int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds to nearest: 3dp at density 1.5 gives 4.5+0.5, so
            // 5px.
            return (int) (dpValue * scale + 0.5f);
    }
    public static int px2dip(Context context, float pxValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
    }
    public  static void setInputVisibility(Context context,EditText editText,int with){
    	InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Hides the keyboard only when with is View.GONE and the window's soft-input mode is
    	// unspecified. The context must be a BaseActivity.
    	if(View.GONE==with&&WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED==((BaseActivity)context).getWindow().getAttributes().softInputMode){
    	imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }
	}
	/**
	 * Removes spaces and dashes, so "12-34 56" becomes "123456". A null input throws inside the
	 * try, and null is returned.
	 */
	public static String formatMobile(String phoneNum){
		try {
			phoneNum = phoneNum.replace(" ","");
			phoneNum = phoneNum.replace("-", "");
			phoneNum = phoneNum.trim();
		} catch (Exception e) {
			return phoneNum;
		}
		return phoneNum;
	}
	@SuppressLint("Recycle")
	public static List<Contact> getContact(Context context){
		List<Contact> contacts = new ArrayList<Contact>();
		ContentResolver resolver = context.getContentResolver();
		Cursor contactCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		if (contactCursor.moveToFirst()) {
			do {
				Contact c = new Contact();
				ArrayList<String> mobiles = new ArrayList<String>();
				c.setName(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
				String id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
				Cursor phoneCursor =resolver.query(CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="+ id,
						null,
						null);
				if (phoneCursor.moveToFirst()) {
					do {
						mobiles.add(PhoneUtil.formatMobile(phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
					}while (phoneCursor.moveToNext());
				}
				// Each per-contact cursor is closed before the next contact, so only two cursors
				// are ever open.
				phoneCursor.close();
				c.setMobiles(mobiles);
				c.setShowDetail(false);
				contacts.add(c);
			}while (contactCursor.moveToNext());
		}
		contactCursor.close();
		return contacts;
	}
	
	public static String getCurrentDateTime() {

		Time t = new Time();
		t.setToNow();

		int yearInt = t.year;
		// Time.month is 0-based, so 1 is added. No field is zero-padded, so a minute of 7 prints
		// as "7".
		int monthInt = t.month + 1;
		int dayInt = t.monthDay;
		int hourInt = t.hour;
		int minuteInt = t.minute;
		int secondInt = t.second;

		return yearInt + "-" + monthInt + "-" + dayInt + " " + hourInt + ":"
				+ minuteInt + ":" + secondInt;
	}

	public static class Contact implements Serializable {

		private String name;
		private List<String> mobiles;
		private boolean isShowDetail;

		public List<String> getMobiles() {
			return mobiles;
		}

		public String getName() {
			return name;
		}

		public boolean isShowDetail() {
			return isShowDetail;
		}

		public void setMobiles(List<String> mobiles) {
			this.mobiles = mobiles;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setShowDetail(boolean isShowDetail) {
			this.isShowDetail = isShowDetail;
		}

	}
}
