/*
 * Builds the stop filter page in the same way as the start-station page. onCreate reads the saved
 * stop names and the line data, and initViews restores the check flags and the no-limit box from
 * them. onStationsChanged rebuilds selectedCities from the flags. On detach the selection goes to
 * the fragment tagged "filter" through setEndStations.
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
import com.melritix.ct_trip.tk.adapter.EndFilterListener;
import com.melritix.ct_trip.tk.adapter.EndStationFilterAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.bean.line.StopStaBean;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

public class StopFragment extends Fragment implements EndFilterListener {
	ListView listView;
	EndStationFilterAdapter adapter;
	private List<CityBean> selectedCities;
	LinearLayout nolimitLayout;
	List<StopStaBean> stops;

	CheckBox nolimitCheckBox;

	private LineTotalBean lineTotal;
	private String endParam;

	private void initViews(View v) {
		listView = (ListView) v.findViewById(R.id.listView1);
		nolimitLayout = (LinearLayout) v.findViewById(R.id.layout_nolimit);
		nolimitCheckBox = (CheckBox) v.findViewById(R.id.checkBox1);
		// lineTotal must be non-null here; it comes only from the "linetotal" argument read in
		// onCreate.
		stops = lineTotal.getDetail().getStopList();
        //回显
		String[] endsSelected = endParam.split(",");
		selectedCities = new ArrayList<CityBean>();
		for (int i = 0; i < stops.size(); i++) {
			for (int j = 0; j < endsSelected.length; j++) {
				// Matched by stop name; a non-matching entry clears the flag before a later match
				// sets it, so the flag ends true only when some entry equals the name.
				if (endsSelected[j].equals(stops.get(i).getStopName())) {
					stops.get(i).setChecked(true);

					CityBean bean = new CityBean();
					bean.setCityId(stops.get(i).getStopId());
					bean.setCityName(stops.get(i).getStopName());
					selectedCities.add(bean);

					break;
				}
				stops.get(i).setChecked(false);
			}
		}

		adapter = new EndStationFilterAdapter(getActivity(), stops);

		listView.setAdapter(adapter);

		// This runs before StopCheckListener is attached, so checking no-limit here leaves the
		// restored flags alone.
		if (selectedCities.size() > 0) {
			nolimitCheckBox.setChecked(false);
		} else {
			nolimitCheckBox.setChecked(true);
		}

		nolimitLayout.setOnClickListener(new StopClickListener(this));
		nolimitCheckBox.setClickable(false);
		nolimitCheckBox.setOnCheckedChangeListener(new StopCheckListener(this));
	}

	public void refreshAdapter() {
		adapter.uncheckAll();
	}

	public List<CityBean> getSelectedCities() {
		return selectedCities;
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup grp, Bundle bdl) {
		// Reuses the start-station layout, which supplies the same listView1, layout_nolimit and
		// checkBox1 ids.
		View v = inf.inflate(R.layout.fragment2_filter_startstation, grp, false);
		initViews(v);
		return v;
	}

	@Override
	public void onStationsChanged(List<StopStaBean> stops) {

		selectedCities = new ArrayList<CityBean>();
		for (int i = 0; i < stops.size(); i++) {
			if (stops.get(i).isChecked()) {
				CityBean bean = new CityBean();
				bean.setCityName(stops.get(i).getStopName());
				bean.setCityId(stops.get(i).getStopId());
				selectedCities.add(bean);
			}
		}

		// With nothing checked this turns no-limit on, which fires StopCheckListener to clear the
		// flags and call back here once more.
		if (selectedCities.size() > 0) {
			nolimitCheckBox.setChecked(false);
		} else {
			nolimitCheckBox.setChecked(true);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		endParam = getArguments().getString("end");
		lineTotal = (LineTotalBean) getArguments().getSerializable("linetotal");

	}
	
	
	
	@Override
	public void onDetach() {
		super.onDetach();

		// Any exception here is caught and ignored, so a missing "filter" fragment never breaks
		// detaching.
		try {
			BaseActivity baseActivity = (BaseActivity) this.getActivity();
			FilterDialogFragment monkeyDialogFragment = (FilterDialogFragment) baseActivity.fragmentManager
					.findFragmentByTag("filter");
			monkeyDialogFragment.setEndStations(getSelectedCities());
		} catch (Exception e) {

		}

	}

}
