/*
 * Maps a tap on each option row to its check box, so TimeRangeCheckListener handles the state
 * change.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.view.View;

import com.melritix.hybird.nj.R;

class TimeRangeClickListener implements View.OnClickListener {
	final TimeRangeFragment fragment;

	TimeRangeClickListener(TimeRangeFragment fragment) {
		this.fragment = fragment;
	}
    public void onClick(View v){
    	switch (v.getId()) {
		
    	case R.id.layout_nolimit:
    		// The no-limit row only turns the box on; it is turned off only when a time box is
    		// checked.
    		if(!fragment.nolimitCheckBox.isChecked()){
    			fragment.nolimitCheckBox.toggle();
    		}
		break;
    	case R.id.layout_time1:
    		fragment.timeCheckBox1.toggle();
		break;
    	case R.id.layout_time2:
    		fragment.timeCheckBox2.toggle();
		break;
    	case R.id.layout_time3:
    		fragment.timeCheckBox3.toggle();
		break;
    	case R.id.layout_time4:
    		fragment.timeCheckBox4.toggle();
		break;
		
		
		default:
			break;
		}
    }
}
