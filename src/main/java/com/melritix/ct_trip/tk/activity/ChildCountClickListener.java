/*
 * Handles the child seat picker. imageView1 lowers and imageView2 raises the shared count, and
 * after each change both buttons are re-enabled from the new value. button1 returns the count to
 * the caller with result code 44 and closes the screen.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.hybird.nj.R;

class ChildCountClickListener implements android.view.View.OnClickListener{
	
	final WithChildrenActivity activity;
	
	ChildCountClickListener(WithChildrenActivity activity){
		
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.imageView1:
			// The count never drops below zero, and at zero the minus button is disabled.
			if(activity.count>0)
				--activity.count;
			activity.countEdit.setText(activity.count+"");
			if(activity.count<=0)
				activity.decreaseImage.setEnabled(false);
			else
				activity.decreaseImage.setEnabled(true);
			// Raising is allowed only while the count is under both maxChildSeats and
			// currentPassengerCount. For example, with 2 seats and 3 passengers the plus button
			// turns off at 2.
			if(activity.count<activity.maxChildSeats&&activity.count<activity.currentPassengerCount)
				activity.increaseImage.setEnabled(true);
			else
				activity.increaseImage.setEnabled(false);
			break;
		case R.id.imageView2:
			if(activity.count<activity.maxChildSeats&&activity.count<activity.currentPassengerCount)
				++activity.count;
			if(activity.count<=0)
				activity.decreaseImage.setEnabled(false);
			else
				activity.decreaseImage.setEnabled(true);
			activity.countEdit.setText(activity.count+"");
			if(activity.count<activity.maxChildSeats&&activity.count<activity.currentPassengerCount)
				activity.increaseImage.setEnabled(true);
			else
				activity.increaseImage.setEnabled(false);
			break;
		case R.id.button1:
			if(!"".equals(activity.countEdit.getText()))
			{
				Intent intent = new Intent();
				intent.putExtra("count", activity.count);
				activity.setResult(44, intent);
				activity.finish();
			}
			break;
		}
	}

	
	
}
