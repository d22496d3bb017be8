/*
 * Receives result codes for CityPickerView and, on 103 and 107, copies the end- or start-city
 * result from the fragment's cityService into the fragment and rebuilds its list; 109 and 102 only
 * print.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.os.Handler;
import android.os.Message;

class CityMessageHandler extends Handler {
	final CityPickerView fragment;
	CityMessageHandler(CityPickerView fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 109:
			System.out.println("error");
			break;
		case 102:
			System.out.println("neterror");
			break;
		case 103:
			this.fragment.allEndCity = this.fragment.cityService.getAllEndCity();
			// The list is rebuilt only when the result string equals "0"; any other value keeps
			// what is shown.
			if ("0".equals(this.fragment.allEndCity.getResult())) {
				this.fragment.loadEndCities();
			}
			break;
		case 107:
			this.fragment.startSortCity = this.fragment.cityService.getStartSortCity();
			if("0".equals(this.fragment.startSortCity.getResult())){
				this.fragment.loadStartCities();
			}
			break;
		default:
			break;
		}
	}
}
