/*
 * Shows one bus trip's details. The "lineitem" extra is tried both as a timetable PlanList and as
 * a LineItemBean. Whichever cast succeeds decides whether the views are filled at once or after a
 * BusStationDetailLoader reports through handler. fillViews copies the trip fields into the
 * labels, hides the loading layout, and hides the start-station block unless the loaded station
 * detail's FLAG is "Y". Tapping the address opens a map from the station's coordinate, and tapping
 * the phone dials the number or offers a choice.
 */
package com.melritix.ct_trip.tk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.home.bean.BusStationDetailBean;
import com.melritix.ct_trip.home.time.BusStationDetailLoader;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

public class TripsDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView driveTimeView,  weekView,  startCityView,  endCityView,
			stopView,  busTypeLabel,  priceView,  mileView,
			runTimeView,  busTypeView;

	TextView
			startStationView,  dateView,  remarkView,  noticeView;

	private LinearLayout addressLayout,  telLayout;
	LinearLayout startStationLayout, openFlagLayout;
	ImageView addressImage,  checkCodeImage;
	CityBean startCity,  endCity;
	LineItemBean lineItem;
	/**
	 * Non-null only when the "lineitem" extra really is a PlanList; otherwise the cast throws and
	 * the exception is swallowed.
	 */
	LineTotalTimeTableBean.Detail.PlanList planItem;

	public LinearLayout loadingLayout;
	GifView gifView;
	TextView loadingText;

	public com.melritix.ct_trip.home.time.BusStationDetailLoader stationLoader;
	/**
	 * Stays null until station detail is loaded, which is why fillViews and onClick check it
	 * before use.
	 */
	BusStationDetailBean.Detail detail;
	ScrollView scrollView;
	Handler handler = new TripsDetailHandler(this);

	/**
	 * dial the number, or let the user pick one when several are separated by "/"
	 *
	 * @param number
	 */
	private void callPhone(String number) {
		// A value such as "111/222" splits into two entries, and the user picks one from a list
		// dialog.
		if (number.contains("/")) {
			final String[] numbers = number.split("/");
			final Dialog dialog = new Dialog(this, R.style.HintDialog);
			dialog.setTitle(null);
			View dialogView = LayoutInflater.from(this).inflate(
					R.layout.view_phone_call, null);
			ListView listView = (ListView) dialogView
					.findViewById(R.id.phone_list);
			Button cancelBtn = (Button) dialogView.findViewById(R.id.cancel_btn);
			cancelBtn.setOnClickListener(new CancelDialogListener(this,
					dialog));
			listView
					.setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_for_phone,
							numbers));
			listView.setOnItemClickListener(new PhoneItemClickListener(this,
					dialog, numbers));
			dialog.setContentView(dialogView);
			// Not cancelable, so the dialog closes only through the cancel button or a list
			// choice.
			dialog.setCancelable(false);
			dialog.show();

		} else {
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			Uri uri = Uri.parse("tel:" + number);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		}
	}

	/**
	 * set up the loading gif
	 */
	private void showLoading() {
		gifView.setGifImage(R.drawable.icon_loading);
		gifView.setGifImageType(GifImageType.COVER);
	}

	public void initViews() {
		initTitleBarBack();
		setTitleBarText("班次详情");
		// Both cities must be read before fillViews, which uses their names.
		startCity = (CityBean) getIntent().getSerializableExtra("startcity");
		endCity = (CityBean) getIntent().getSerializableExtra("endcity");

		initImageLoader();

		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		driveTimeView = (TextView) findViewById(R.id.tv_drvtime);
		weekView = (TextView) findViewById(R.id.drvWeekTv);
		startCityView = (TextView) findViewById(R.id.textView6);
		endCityView = (TextView) findViewById(R.id.textView8);
		stopView = (TextView) findViewById(R.id.textView9);
		busTypeLabel = (TextView) findViewById(R.id.textView37);
		busTypeView = (TextView) findViewById(R.id.bus_type_tv);
		priceView = (TextView) findViewById(R.id.price_tv);
		mileView = (TextView) findViewById(R.id.textView39);
		runTimeView = (TextView) findViewById(R.id.textView41);
		startStationView = (TextView) findViewById(R.id.tv_startStationName);
		dateView = (TextView) findViewById(R.id.drvDate_textview);
		remarkView = (TextView) findViewById(R.id.textView50);
		noticeView = (TextView) findViewById(R.id.textView70);
		checkCodeImage = (ImageView) findViewById(R.id.checkcodeWv);
		addressImage = (ImageView) findViewById(R.id.address_img);
		openFlagLayout = (LinearLayout) findViewById(R.id.lin_open_flag);
		addressLayout = (LinearLayout) findViewById(R.id.lin_address);
		telLayout = (LinearLayout) findViewById(R.id.lin_telphone);
		startStationLayout = (LinearLayout) findViewById(R.id.lin_startStation_msg);
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);
		// The loading layout stays visible until fillViews hides it.
		loadingLayout.setVisibility(View.VISIBLE);
		gifView = (GifView) findViewById(R.id.gif1);
		showLoading();
		loadingText = (TextView) findViewById(R.id.tv_loading);
		loadingText.setText("数据正在加载，请稍后...");
		addressLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		// For a PlanList without a carry station id, the views are filled right away and the
		// station block is hidden; otherwise station detail is loaded in the true mode. A
		// LineItemBean extra makes this cast throw, and the empty catch moves on.
		try {
			planItem = (LineTotalTimeTableBean.Detail.PlanList) getIntent()
					.getSerializableExtra("lineitem");
			if (planItem.getCarryStaId() == null
					|| planItem.getCarryStaId().toString().equals("")) {
				fillViews(true);
				startStationLayout.setVisibility(View.GONE);
			} else {
				stationLoader = new BusStationDetailLoader(this, handler, true);
				stationLoader.loadDetail(planItem.getCarryStaId());
			}
		} catch (Exception e) {
		}

		// Succeeds only for a LineItemBean extra; for a PlanList the cast throws before a second
		// loader is made, so the one started above stays. loadDetail runs before the Log line, so
		// an exception from logging does not stop the load.
		try {
			lineItem = (LineItemBean) getIntent().getSerializableExtra(
					"lineitem");
			stationLoader = new BusStationDetailLoader(this, handler, false);
			stationLoader.loadDetail(lineItem.getLocalCarrayStaId());
			Log.d("TripsDetail", planItem.getCarryStaName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A true argument reads planItem and a false one reads lineItem, so the matching field must be
	 * non-null. The plan branch shows the ticket price, while the line branch shows the full
	 * price.
	 */
	public void fillViews(boolean issmz) {
		if (issmz) {
			driveTimeView.setText(planItem.getDrvTime() + "发车");
			weekView.setText(StringUtil
					.cutStringByLength(startCity.getCityName(), 60));
			startCityView.setText(StringUtil.cutStringByLength(
					planItem.getCarryStaName(), 60));
			endCityView.setText(StringUtil
					.cutStringByLength(endCity.getCityName(), 60));
			// A null stop name falls back to the end city name; an empty one is shown as it is.
			if (planItem.getStopName() != null) {
				stopView.setText(StringUtil.cutStringByLength(
						planItem.getStopName(), 60));
			} else {
				stopView.setText(StringUtil.cutStringByLength(
						endCity.getCityName(), 60));
			}
			// A null or empty mileage or run time shows the placeholder "暂无".
			if (planItem.getMile() == null
					|| planItem.getMile().toString().equals("")) {
				mileView.setText("暂无");
			} else {
				mileView.setText(planItem.getMile());
			}

			if (planItem.getRunTime() == null
					|| planItem.getRunTime().toString().equals("")) {
				runTimeView.setText("暂无");
			} else {
				runTimeView.setText(planItem.getRunTime());
			}

			// Without a bus type name, the label gets the placeholder and the type view is
			// cleared.
			if (planItem.getBusTypeName() == null
					|| planItem.getBusTypeName().toString().equals("")) {
				busTypeLabel.setText("暂无");
				busTypeView.setText("");
			} else {
				busTypeLabel.setText(planItem.getBusTypeName());
				busTypeView.setText(planItem.getBusTypeName());
			}
			priceView.setText("￥" + planItem.getTicketPrice());
		} else {
			driveTimeView.setText(lineItem.getDrvTime() + "发车");
			weekView.setText(StringUtil
					.cutStringByLength(startCity.getCityName(), 60));
			startCityView.setText(StringUtil.cutStringByLength(
					lineItem.getLocalCarrayStaName(), 60));
			endCityView.setText(StringUtil
					.cutStringByLength(endCity.getCityName(), 60));
			if (lineItem.getStopName() != null) {
				stopView.setText(StringUtil.cutStringByLength(
						lineItem.getStopName(), 60));
			} else {
				stopView.setText(StringUtil.cutStringByLength(
						endCity.getCityName(), 60));
			}

			if (lineItem.getBusTypeName() == null
					|| lineItem.getBusTypeName().toString().equals("")) {
				busTypeLabel.setText("暂无");
				busTypeView.setText("");
			} else {
				busTypeLabel.setText(lineItem.getBusTypeName());
				busTypeView.setText(lineItem.getBusTypeName());
			}

			if (lineItem.getMile() == null
					|| lineItem.getMile().toString().equals("")) {
				mileView.setText("暂无");
			} else {
				mileView.setText(lineItem.getMile());
			}

			if (lineItem.getRunTime() == null
					|| lineItem.getRunTime().toString().equals("")) {
				runTimeView.setText("暂无");
			} else {
				runTimeView.setText(lineItem.getRunTime());
			}
			priceView.setText("￥" + lineItem.getFullPrice());
		}
		loadingLayout.setVisibility(View.GONE);
		// This only hides the block; it never makes it visible again.
		if (detail == null || !"Y".equals(detail.getFLAG())) {
			startStationLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lin_address:
				try {
					// A geo URI takes latitude first, so the second part of the stored pair goes
					// first: "118.7,32.0" becomes "geo:32.0,118.7". A null detail or a value
					// without a comma throws, and the exception is caught.
					String[] lats = detail.getBDMAP_COORDINATE().split(",");
					Uri uri = Uri.parse("geo:" + lats[1] + "," + lats[0]);
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.lin_telphone:
				// detail is null until station detail loads, so a tap before then does nothing.
				if (detail != null && detail.getTELPHONE() != null
						&& !detail.getTELPHONE().toString().equals("")) {
					callPhone(detail.getTELPHONE());

				}
				break;
			case R.id.button1:
				Intent intent = new Intent(TripsDetailActivity.this,
						HomeActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tripsdetail);
		// initViews runs after setContentView, because it looks up views in that layout.
		initViews();
	}
}
