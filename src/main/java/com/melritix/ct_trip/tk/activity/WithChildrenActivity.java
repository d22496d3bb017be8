/*
 * Lets the user pick how many child tickets to add. readExtras takes the line, cities, schedule,
 * current count and passenger count from the "data" bundle. The limit is the schedule's child seat
 * amount. initViews wires the minus, plus and confirm views to ChildCountClickListener, and it
 * enables minus and plus from the count and the two limits.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.hybird.nj.R;

public class WithChildrenActivity extends BaseActivity {
	EditText countEdit;
	ImageView decreaseImage,  increaseImage;
	private TextView descView,  tipView;
	private Button confirmButton;
	private LineItemBean lineItem;
	private FilterOneSchBean oneSch;
	private CityBean startCity,  endCity;
	/**
	 * count is the chosen number of child tickets; it is capped both by the child seats left and
	 * by the passengers already entered.
	 */
	int count = 0,  maxChildSeats = 0,  currentPassengerCount = 0;

	private void initViews() {
		setTitleBarText("选择携童票");
		initTitleBarBack();
		decreaseImage = (ImageView) findViewById(R.id.imageView1);
		// set the listener
		decreaseImage.setOnClickListener(new ChildCountClickListener(this));
		increaseImage = (ImageView) findViewById(R.id.imageView2);
		// set the listener
		increaseImage.setOnClickListener(new ChildCountClickListener(this));
		countEdit = (EditText) findViewById(R.id.editText1);
		countEdit.setText(count + "");
		// Removing the key listener stops typing, so the count changes only through the click
		// listener.
		countEdit.setKeyListener(null);

		tipView = (TextView) findViewById(R.id.tv_roadsta);
		tipView.setText("携童票票数占班车总数10%，此班次剩余"
				+ oneSch.getDetail().getChildSeatAmount() + "张");
		descView = (TextView) findViewById(R.id.drvDateTv);
		String detail = getString(R.string.withchildrendiscribe_detail1) + "\n\n";
		detail += getString(R.string.withchildrendiscribe_detail2) + "\n\n";
		detail += getString(R.string.withchildrendiscribe_detail3);
		descView.setText(detail);
		confirmButton = (Button) findViewById(R.id.button1);
		confirmButton.setOnClickListener(new ChildCountClickListener(this));

		// enable the buttons according to the current count
		if (count <= 0) {
			decreaseImage.setEnabled(false);
		} else {
			decreaseImage.setEnabled(true);
		}

		// For example, with 3 seats left, 2 passengers and count 2, plus is disabled, because 2 is
		// not below 2.
		if (count < maxChildSeats && count < currentPassengerCount) {
			increaseImage.setEnabled(true);
		} else {
			increaseImage.setEnabled(false);
		}

	}

	private void readExtras() {
		// The "data" bundle must be present; without it, the first getSerializable call throws.
		Bundle bundle = getIntent().getBundleExtra("data");
		lineItem = (LineItemBean) bundle.getSerializable("lineitem");
		startCity = (CityBean) bundle.getSerializable("startcity");
		endCity = (CityBean) bundle.getSerializable("endcity");
		oneSch = (FilterOneSchBean) bundle.getSerializable("onesch");
		count = bundle.getInt("count", 0);
		currentPassengerCount = bundle.getInt("currentpassengercount", 0);

		// This is the same seat amount that the tip text shows.
		maxChildSeats = oneSch.getDetail().getChildSeatAmount();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withchildren);
		// initViews reads oneSch and the counts, so readExtras must run first.
		readExtras();
		initViews();
	}
}
