/*
 * Lets the user pick a city and open the station list for it. The fragment holds one CityBean. It
 * starts with a fixed default, is replaced when the picker answers request 199 with result 201,
 * and is sent with its id when the query button is pressed. The city label doubles as the button
 * that opens the picker.
 */
package com.melritix.ct_trip.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melritix.ct_trip.tk.activity.StartCitySelectActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

public class BusStationFragment extends Fragment implements View.OnClickListener {

	private TextView weekText;
	private Button queryButton;
	private CityBean startCity;

	private void initViews(View v, LayoutInflater inflater) {

		weekText = (TextView) v.findViewById(R.id.drvWeekTv);
		queryButton = (Button) v.findViewById(R.id.button1);

		queryButton.setOnClickListener(this);
		weekText.setOnClickListener(this);

		// 初始化城市
		startCity = new CityBean();
		// Fixed default city, used until the picker returns another one.
		startCity.setCityId("390073");
		startCity.setCityName("南京");
		startCity.setCityPinyin("nanjingshi");

		startCity.setEndTypeId("2");
		startCity.setStationMapId("");

		// The label shows the name after StringUtil.cutStringByLength with limit 6, while
		// startCity keeps the name it was given.
		weekText.setText(StringUtil.cutStringByLength(startCity.getCityName(), 6));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View f = inflater.inflate(R.layout.fragment_busstation, container,
				false);
		initViews(f, inflater);
		return f;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 199:

			switch (resultCode) {
			case 201:

				// Only result 201 replaces the city. A cancelled picker or any other result keeps
				// the previous one.
				startCity = (CityBean) data
						.getSerializableExtra("city");
				
				weekText.setText(StringUtil.cutStringByLength(startCity.getCityName(), 6));

				break;

			default:
				break;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 点击城市选择车站所在城市
		case R.id.drvWeekTv:
			// The current city goes to the picker under "startcity". Its answer comes back through
			// onActivityResult with request code 199.
			startActivityForResult(new Intent(getActivity(), StartCitySelectActivity.class).putExtra("startcity", startCity), 199);
			break;
		// 点击查询按钮
		case R.id.button1:
			// The check reads the label, not startCity, so it passes whenever a name is shown.
			if (weekText.getText().toString().trim().equals(""))
				Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT).show();
			else {
				intent = new Intent(getActivity(), BusStationListActivity.class);
				intent.putExtra("cityId", startCity.getCityId());
				intent.putExtra("startcity", startCity);
				startActivity(intent);
			}
			break;

		}
	}
}
