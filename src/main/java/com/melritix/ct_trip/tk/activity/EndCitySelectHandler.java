/*
 * Counts finished loads of the city selection screen and shows the city fragment once enough have
 * arrived. Codes 102 and 109 only print a note before being counted.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.utils.Constant;

class EndCitySelectHandler extends Handler{
	final EndCitySelectActivity activity;
	
	EndCitySelectHandler(EndCitySelectActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			// Code 100 returns early, so it is not counted as a finished load.
			return;
		case 102:
			System.out.println("neterror");
			break;
		case 109:
			System.out.println("error");
			break;
		default:
			break;
		}
		// without a logged-in user only one load has to finish, otherwise two
		activity.currentIndex++;
		if("".equals(Constant.userId))
		{
			if(activity.currentIndex>=1)
				try {
					activity.showCitySelectFragment(null, activity.hotCityStart, activity.historyCity, activity.localCity);
				} catch (Exception e) {
				}
		}else{
			// With a user set, the first message brings currentIndex to 1 and shows nothing. The
			// second brings it to 2, refreshes the history cities and shows the fragment.
			// Exceptions from showing the fragment are swallowed.
			if(activity.currentIndex>=2)
				try {
					activity.historyCity = activity.cityDataLoader.getHistoryCity();
					activity.showCitySelectFragment(null, activity.hotCityStart, activity.historyCity, activity.localCity);
				} catch (Exception e) {
				}
		}
	}
	
}
