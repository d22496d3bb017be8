/*
 * Scrolls the city list to the section touched on the side bar.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import com.melritix.ct_trip.utils.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
	final CityPickerView fragment;
	SideBarLetterListener(CityPickerView fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onTouchingLetterChanged(String s) {
		// The three fixed labels live in the header, so they jump to row 0. A letter maps through
		// the adapter plus 1 for the header row, e.g. adapter position 5 becomes row 6; -1 means
		// no such letter and nothing moves.
		if(!s.equals("当前")&&!s.equals("热门")&&!s.equals("历史")){
			int positionForSection = this.fragment.cityAdapter.getPositionForSection(s.charAt(0));
			if (positionForSection != -1) {
				this.fragment.cityListView.setSelection(positionForSection+1);
			} 
		}else{
			this.fragment.cityListView.setSelection(0);
		}
	}
}
