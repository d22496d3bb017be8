/*
 * Builds the departure-time filter page. initViews wires four time boxes and a no-limit box to
 * shared listeners, and restoreSelection replays the comma-separated "data" argument onto them.
 * The check listener keeps selectedTimes in step with the boxes. On detach the four slots go to
 * the fragment tagged "filter" through setTimeRanges.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.hybird.nj.R;

public class TimeRangeFragment extends Fragment {

	private LinearLayout nolimitLayout;
	private LinearLayout timeLayout1;
	private LinearLayout timeLayout2;
	private LinearLayout timeLayout3;
	private LinearLayout timeLayout4;
    
    CheckBox nolimitCheckBox;
	
	CheckBox timeCheckBox1;
	CheckBox timeCheckBox2;
	CheckBox timeCheckBox3;
	CheckBox timeCheckBox4;
	
	private String timeData;
	String[] selectedTimes;
	
	private void restoreSelection(){
		String[] times = timeData.split(",");
		// A string of only commas splits to an empty array and leaves just no-limit on.
		if(times.length <= 0){
			selectNoLimit();
			return;
		}
		
		// Turning no-limit on first clears every time box, and tokens other than "1" to "4" are
		// skipped; e.g. "1,3" checks boxes 1 and 3, which turns no-limit off.
		selectNoLimit();
		
		for(int i = 0;i < times.length;i++){
			if("1".equals(times[i])){
				timeCheckBox1.setChecked(true);
			}else if("2".equals(times[i])){
				timeCheckBox2.setChecked(true);
			}else if("3".equals(times[i])){
				timeCheckBox3.setChecked(true);
			}else if("4".equals(times[i])){
				timeCheckBox4.setChecked(true);
			}
		}
	}
	
	private void initViews(View v) {
		
		// Allocated and filled with "" before any listener is attached, since each listener writes
		// into it.
		selectedTimes = new String[4];
		for(int i = 0;i < selectedTimes.length;i++){
			selectedTimes[i] = "";
		}
		
		nolimitCheckBox = (CheckBox) v.findViewById(R.id.checkBox4);
		nolimitCheckBox.setOnCheckedChangeListener(new TimeRangeCheckListener(this));
		timeCheckBox1 = (CheckBox) v.findViewById(R.id.checkBox1);
		timeCheckBox1.setOnCheckedChangeListener(new TimeRangeCheckListener(this));
		timeCheckBox2 = (CheckBox) v.findViewById(R.id.checkBox2);
		timeCheckBox2.setOnCheckedChangeListener(new TimeRangeCheckListener(this));
		timeCheckBox3 = (CheckBox) v.findViewById(R.id.checkBox3);
		timeCheckBox3.setOnCheckedChangeListener(new TimeRangeCheckListener(this));
		timeCheckBox4 = (CheckBox) v.findViewById(R.id.CheckBox01);
		timeCheckBox4.setOnCheckedChangeListener(new TimeRangeCheckListener(this));
		
		nolimitLayout = (LinearLayout) v.findViewById(R.id.layout_nolimit);
		nolimitLayout.setOnClickListener(new TimeRangeClickListener(this));
		timeLayout1 = (LinearLayout) v.findViewById(R.id.layout_time1);
		timeLayout1.setOnClickListener(new TimeRangeClickListener(this));
		timeLayout2 = (LinearLayout) v.findViewById(R.id.layout_time2);
		timeLayout2.setOnClickListener(new TimeRangeClickListener(this));
		timeLayout3 = (LinearLayout) v.findViewById(R.id.layout_time3);
		timeLayout3.setOnClickListener(new TimeRangeClickListener(this));
		timeLayout4 = (LinearLayout) v.findViewById(R.id.layout_time4);
		timeLayout4.setOnClickListener(new TimeRangeClickListener(this));

		// Runs after the listeners are attached, so the restored checks also fill selectedTimes.
		restoreSelection();
	}

	public void selectNoLimit(){
		nolimitCheckBox.setChecked(true);
	}
	
	/**
	 * Returns the live four-slot array held by this fragment.
	 */
	public String[] getSelectedTimes(){
		return selectedTimes;
	}
	
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup grp, Bundle bdl) {
        View v = inf.inflate(R.layout.fragment2_filter_timerange, grp, false);
        initViews(v);
        return v;
    }

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeData = getArguments().getString("data");
    }
	
	@Override
	public void onDetach() {
		super.onDetach();

		// Any exception is caught and ignored, so a missing "filter" fragment never breaks
		// detaching.
		try {
			BaseActivity baseActivity = (BaseActivity) this.getActivity();
			FilterDialogFragment monkeyDialogFragment = (FilterDialogFragment) baseActivity.fragmentManager
					.findFragmentByTag("filter");
			monkeyDialogFragment.setTimeRanges(getSelectedTimes());
		} catch (Exception e) {

		}

	}
	
}
