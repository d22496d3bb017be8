/*
 * A click on the error image hides the error view (8 is View.GONE) and reloads the city history.
 * Clicks on other views do nothing.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.hybird.nj.R;

class CitySelectErrorImageClickListener implements android.view.View.OnClickListener{
	final CitySelectV2Activity activity;
	
	CitySelectErrorImageClickListener(CitySelectV2Activity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.error_img:
			activity.setErrorDisplay(8);
			activity.loadCityHistory();
			break;
		}
	}
}
