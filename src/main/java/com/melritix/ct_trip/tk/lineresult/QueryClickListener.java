/*
 * Routes clicks in the filter dialog to the form. 501, 502 and 503 open the time, start station
 * and end station pages. Confirm gathers the selections and hands them to filterListener, while
 * cancel and the background layout dismiss the dialog.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.view.View;

import com.melritix.hybird.nj.R;

public class QueryClickListener implements android.view.View.OnClickListener {

	final FilterDialogFragment form;

	public QueryClickListener(FilterDialogFragment form) {
		this.form = form;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_starttime:
			form.showFilterPage(501);
			break;
		case R.id.layout_startstation:
			form.showFilterPage(502);
			break;
		case R.id.layout_endstation:
			form.showFilterPage(503);
			break;
		case R.id.layout_confirm:
			// Null is passed for any station list whose fragment has not been created. The time
			// fragment is read in every branch without a check, so it must already exist.
			if (form.endStationFragment != null && form.startStationFragment != null)
				form.filterListener.submitQuery(form.timeFilterFragment.getSelectedTimes(), form.startStationFragment.getSelectedCities(), form.endStationFragment.getSelectedCities());
			else if (form.startStationFragment != null)
				form.filterListener.submitQuery(form.timeFilterFragment.getSelectedTimes(), form.startStationFragment.getSelectedCities(), null);
			else if (form.endStationFragment != null)
				form.filterListener.submitQuery(form.timeFilterFragment.getSelectedTimes(), null, form.endStationFragment.getSelectedCities());
			else if (form.endStationFragment == null && form.startStationFragment == null)
				form.filterListener.submitQuery(form.timeFilterFragment.getSelectedTimes(), null, null);
			break;
		case R.id.layout_cancel:
			form.filterListener.dismiss(); 
			break;
		// Clearing resets the time choice to no limit, refreshes the station adapters that exist,
		// and then resets the form's filters.
		case R.id.layout_clear:
			//clear action
			if (form.timeFilterFragment != null)
				form.timeFilterFragment.selectNoLimit();
			if (form.startStationFragment != null)
				form.startStationFragment.refreshAdapter();
			if (form.endStationFragment != null)
				form.endStationFragment.refreshAdapter();
			form.resetFilters(); 
			break;
		// Tapping the background behaves like cancel.
		case R.id.layout_upbg:
			form.filterListener.dismiss(); 
			break;
		default:
			break;
		}
	}

}
