/*
 * Closes the activity's shared choose dialog when its single button is clicked, refreshing the
 * owner's line adapter first so the list redraws; other view ids are ignored.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.view.View;

import com.melritix.hybird.nj.R;

class DialogClickListener
    implements android.view.View.OnClickListener {

	final LineSearchResultFragment owner;

	DialogClickListener(LineSearchResultFragment j1) {
		super();
		owner = j1;
		   
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_common_choose_single:
			owner.lineAdapter.notifyDataSetChanged();
			owner.getTtsActivity().chooseDialog.hide();
			break;
		}
	}
}
