/*
 * A click on the error image hides the error view (8 is View.GONE) and reruns initData to load the
 * city data again.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.hybird.nj.R;

class EndCitySelectErrorClickListener implements android.view.View.OnClickListener{
	
	final EndCitySelectActivity activity;
	
	EndCitySelectErrorClickListener(EndCitySelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.error_img:
			activity.setErrorDisplay(8);
			activity.initData();
			break;
		}
	}
}
