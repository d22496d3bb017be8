/*
 * Builds the start-station filter page. onCreate reads the saved selection and line data from the
 * arguments, and initViews restores the station check flags and the no-limit box from them. After
 * that the adapter and the no-limit listeners keep the flags and selectedCities in step, with
 * onStationsChanged rebuilding selectedCities whenever the flags change. On detach the selection
 * is passed to the fragment tagged "filter" through setStartStations.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.adapter.StartFilterListener;
import com.melritix.ct_trip.tk.adapter.StartStationFilterAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.tk.bean.line.StartStaBean;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

public class StartStationFragment extends Fragment implements
		StartFilterListener {

	StartStationFilterAdapter adapter;
	List<StartStaBean> startStations;
	private String startParam;

	LinearLayout nolimitLayout;
	CheckBox nolimitCheckBox;
	ListView listView;
	private List<CityBean> selectedCities;
	private LineTotalBean lineTotal;
	private LineTotalTimeTableBean lineTotalTime;
	private String busyFlag;

	private void initViews(View v) {

		nolimitLayout = (LinearLayout) v.findViewById(R.id.layout_nolimit);
		nolimitCheckBox = (CheckBox) v.findViewById(R.id.checkBox1);
		listView = (ListView) v.findViewById(R.id.listView1);

		startStations = new ArrayList<StartStaBean>();

		// 回显
		String[] startsSelected = startParam.split(",");
		selectedCities = new ArrayList<CityBean>();

		// The two data sources match differently: lineTotal compares the saved entries with each
		// station's local id, while lineTotalTime compares them with the station name.
		if (lineTotal != null) {

			startStations = lineTotal.getDetail().getStartStationList();

			for (int i = 0; i < startStations.size(); i++) {
				for (int j = 0; j < startsSelected.length; j++) {
					// Each non-matching entry clears the flag, and a match sets it and stops the
					// loop, so the flag ends true only when some entry matches; e.g. "a,b" against
					// id "b" clears it, then sets it.
					if (startsSelected[j].equals(startStations.get(i)
							.getLocalCarrayStaId())) {
						startStations.get(i).setIsChecked(true);
						CityBean bean = new CityBean();
						bean.setCityId(startStations.get(i)
								.getLocalCarrayStaId());
						bean.setCityName(startStations.get(i)
								.getLocalCarrayStaName());
						selectedCities.add(bean);
						break;
					}
					startStations.get(i).setIsChecked(false);
				}
			}
		} else if (lineTotalTime != null) {
			startStations = lineTotalTime.getDetail().getStartStationList();

			for (int i = 0; i < startStations.size(); i++) {
				for (int j = 0; j < startsSelected.length; j++) {
					if (startsSelected[j].equals(startStations.get(i)
							.getCarrayStaName())) {
						startStations.get(i).setIsChecked(true);
						CityBean bean = new CityBean();
						bean.setCityId(startStations.get(i).getCarrayStaId());
						bean.setCityName(startStations.get(i).getCarrayStaName());
						selectedCities.add(bean);
						break;
					}
					startStations.get(i).setIsChecked(false);
				}
			}
		}

		adapter = new StartStationFilterAdapter(getActivity(), startStations);

		listView.setAdapter(adapter);

		// This runs before the check listener is attached below, so turning no-limit on here does
		// not clear the restored flags.
		if (selectedCities.size() > 0) {
			nolimitCheckBox.setChecked(false);
		} else {
			nolimitCheckBox.setChecked(true);
		}

		nolimitLayout
				.setOnClickListener(new StartStationClickListener(this));
		// The box itself ignores taps, so only the row listener can change it, and that listener
		// only turns it on.
		nolimitCheckBox.setClickable(false);
		nolimitCheckBox
				.setOnCheckedChangeListener(new StartStationCheckListener(this));
	}

	public void refreshAdapter() {
		adapter.uncheckAll();
	}

	public List<CityBean> getSelectedCities() {
		return selectedCities;
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup grp, Bundle bdl) {
		View v = inf.inflate(R.layout.fragment2_filter_startstation, grp, false);
		initViews(v);
		return v;
	}

	@Override
	public void onStationsChanged(List<StartStaBean> stations) {
		// Rebuilt from scratch on each call, so the list holds only the flags set right now.
		selectedCities = new ArrayList<CityBean>();
		
		
		for (int i = 0; i < stations.size(); i++) {
			if (stations.get(i).getIsChecked()) {
				CityBean bean = new CityBean();
				// Uses the local id and name when the local id is non-null, and otherwise the
				// carray id and name.
				String id = stations.get(i).getLocalCarrayStaId();
				if (id != null) {
					bean.setCityName(stations.get(i).getLocalCarrayStaName());
					bean.setCityId(stations.get(i).getLocalCarrayStaId());
				} else {
					bean.setCityName(stations.get(i).getCarrayStaName());
					bean.setCityId(stations.get(i).getCarrayStaId());
				}
				bean.setLocalYes(stations.get(i).getLocalYes());
				selectedCities.add(bean);
			}
		}

		
		// Checking no-limit fires StartStationCheckListener when the state changes; with nothing
		// selected it clears the flags and calls back here once, where the box is already checked
		// and nothing more fires.
		if (selectedCities.size() > 0) {
			nolimitCheckBox.setChecked(false);
		} else {
			nolimitCheckBox.setChecked(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startParam = getArguments().getString("start");
		busyFlag = getArguments().getString("busyflag");
		selectedCities = new ArrayList<CityBean>();

		// lineTotal wins when both are present, so only one of the two is stored, and initViews
		// picks its matching rule by which one is non-null.
		if(getArguments().getSerializable("linetotal") != null){
			lineTotal = (LineTotalBean) getArguments().getSerializable("linetotal");
		}else if(getArguments().getSerializable("linetotaltime") != null){
			lineTotalTime = (LineTotalTimeTableBean) getArguments().getSerializable("linetotaltime");
		}

	}
	
	
	
	@Override
	public void onDetach() {
		super.onDetach();

		// Any exception, such as a missing "filter" fragment or one of another type, is caught and
		// ignored, so detaching never fails on it.
		try {
			BaseActivity baseActivity = (BaseActivity) this.getActivity();
			FilterDialogFragment monkeyDialogFragment = (FilterDialogFragment) baseActivity.fragmentManager
					.findFragmentByTag("filter");
			monkeyDialogFragment.setStartStations(getSelectedCities());
		} catch (Exception e) {

		}

	}

}
