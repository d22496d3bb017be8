/*
 * Handles the buttons of the schedule choice dialogs shown by the search result handler. The
 * single button marks the last clicked line with book flag "1". The first button submits the
 * chosen schedule again, and the second button only closes the dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.hybird.nj.R;

public class LinesSearchDialogClickListener implements android.view.View.OnClickListener{
	
	final LinesSearchResultActivity activity;
	
	public LinesSearchDialogClickListener(LinesSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_common_choose_single:
			try {
				activity.linesSearchContentFragment.setBookFlag2(activity.lastClickPosition, "1");
			} catch (Exception e) {
			}
			activity.chooseDialog.hide();
			break;
		case R.id.dialog_common_choose_first:
			activity.showLoadingDialog(true);
			// A price above zero replaces the line's full price before the schedule is requested
			// again. For example, 45.5 becomes "45.5".
			if(activity.newPrice>0){
				activity.lineItemBean.setFullPrice(activity.newPrice+"");
			}
			activity.orderFillinUtil.doGetFilterOneSch(activity.lineItemBean,activity.startCity);
			activity.chooseDialog.hide();
			break;
		case R.id.dialog_common_choose_second:
			activity.chooseDialog.hide();
			break;
		}
	}
}
