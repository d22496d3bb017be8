package com.melritix.ct_trip.tk.lineresult;

import android.widget.CompoundButton;

import com.melritix.hybird.nj.R;

public class StopCheckListener  implements CompoundButton.OnCheckedChangeListener{

	final StopFragment fragment;
	
	public StopCheckListener(StopFragment f){
		fragment = f;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		
		switch (v.getId()) {
		case R.id.checkBox1:
			// Turning no-limit on clears every stop flag and the selection, and redraws the list.
			// Turning it off does nothing.
			if(isChecked){
				for(int i = 0;i < fragment.stops.size();i++){
					fragment.stops.get(i).setChecked(false);
				}
				fragment.adapter.notifyDataSetChanged();
				fragment.onStationsChanged(fragment.stops);
			}
			break;
		default:
			break;
		}
		
	}

}
