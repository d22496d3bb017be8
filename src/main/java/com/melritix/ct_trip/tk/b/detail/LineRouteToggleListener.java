/*
 * Toggles the fragment's stop list when textView7 is clicked. On opening, it fills routeText from
 * the line item's comma-separated route details, so lineItem must be non-null.
 */
package com.melritix.ct_trip.tk.b.detail;

import android.view.View;

import com.melritix.hybird.nj.R;

class LineRouteToggleListener implements View.OnClickListener{
	
	final LineInfoFragment fragment;
	
	LineRouteToggleListener(LineInfoFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView7:
			if (View.GONE == fragment.roadStationLayout.getVisibility()) {
				String routes = fragment.lineItem.getRouteDetails();
				String routename = "";
				// Each piece is followed by four spaces, so "A,B" becomes "A    B    ".
				for (int i = 0; i < routes.split(",").length; i++) {
					routename += routes.split(",")[i] + "    ";
				}
				fragment.routeText.setText(routename);
				fragment.roadStationLayout.setVisibility(View.VISIBLE);
			}else
				fragment.roadStationLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
