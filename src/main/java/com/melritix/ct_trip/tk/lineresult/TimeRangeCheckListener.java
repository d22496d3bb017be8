/*
 * Keeps the no-limit box and the four time boxes mutually exclusive, and mirrors each time box
 * into one slot of selectedTimes.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.widget.CompoundButton;

import com.melritix.hybird.nj.R;

class TimeRangeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TimeRangeFragment fragment;
	
	TimeRangeCheckListener(TimeRangeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		switch (v.getId()) {
		case R.id.checkBox4:
			// Unchecking each time box re-enters this listener, which empties that box's slot.
			if(isChecked){
				// 不限
				fragment.timeCheckBox1.setChecked(false);
				fragment.timeCheckBox2.setChecked(false);
				fragment.timeCheckBox3.setChecked(false);
				fragment.timeCheckBox4.setChecked(false);
			}
			break;
		case R.id.checkBox1:
			if(isChecked){
				// 取消不限
				fragment.nolimitCheckBox.setChecked(false);
				// Each slot holds "1" to "4" when its box is checked and "" otherwise; e.g. boxes
				// 2 and 4 give {"", "2", "", "4"}.
				fragment.selectedTimes[0] = "1";
			}else{
				fragment.selectedTimes[0] = "";
			}
			break;
		case R.id.checkBox2:
			if(isChecked){
				// 取消不限
				fragment.nolimitCheckBox.setChecked(false);
				fragment.selectedTimes[1] = "2";
			}else{
				fragment.selectedTimes[1] = "";
			}
			break;
		case R.id.checkBox3:
			if(isChecked){
				// 取消不限
				fragment.nolimitCheckBox.setChecked(false);
				fragment.selectedTimes[2] = "3";
			}else{
				fragment.selectedTimes[2] = "";
			}
			break;
		case R.id.CheckBox01:
			if(isChecked){
				// 取消不限
				fragment.nolimitCheckBox.setChecked(false);
				fragment.selectedTimes[3] = "4";
			}else{
				fragment.selectedTimes[3] = "";
			}
			break;
		default:
			break;
		}
		
		// Once every time box is off, no-limit comes back on; setChecked fires no callback if the
		// box is already on.
		if (!fragment.timeCheckBox1.isChecked()&&!fragment.timeCheckBox2.isChecked()&&!fragment.timeCheckBox3.isChecked()&&!fragment.timeCheckBox4.isChecked()) {
			fragment.selectNoLimit();
		}
	}

}
