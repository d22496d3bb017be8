/*
 * Sends the user to HomeActivity with viewTag 2, instead of closing normally, both when finishView
 * is called and when Back is pressed; onCreate adds nothing to BaseActivity's setup.
 */
package com.melritix.ct_trip.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.HomeActivity;

public class OrderBackToHomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public void finishView() {

		Intent i = new Intent(OrderBackToHomeActivity.this, HomeActivity.class);
		i.putExtra("viewTag", 2);
		startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes Back so the default handling does not run; every other key goes
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(OrderBackToHomeActivity.this,
				HomeActivity.class);
			i.putExtra("viewTag", 2);
			startActivity(i);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
