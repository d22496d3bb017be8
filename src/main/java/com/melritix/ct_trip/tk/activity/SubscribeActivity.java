/*
 * Runs the SMS subscription screen. It reads the break flag, line data and start city from the
 * intent, and then builds views whose phone and code watchers and button listener drive the flow.
 * LineDataManager reports back through handler, and startCheckCode fetches the check code on a
 * separate thread. readIntent must run before initViews, which reads startCity.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.CheckCodeBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.utils.LineDataManager;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.hybird.nj.R;

public class SubscribeActivity extends BaseActivity {
	private TextView cityView,  headView;
	Button confirmButton,  cancelButton;
	EditText phoneEdit,  checkCodeEdit;
	CityBean startCity;
	BaseResponseBean response;
	LineTotalBean lineTotal;
	CheckCodeBean checkCode;
	LineDataManager loader;
	String phone = "";
	boolean isBreak = false;
	/**
	 * Created at field initialisation, so it already exists when readIntent passes it to
	 * LineDataManager.
	 */
	Handler handler = new SubscribeHandler(this);

	private void initViews() {
		initTitleBarBack();
		setTitleBarText("短信订阅");
		cityView = (TextView) findViewById(R.id.drvDate_textview);
		cityView.setText(startCity.getCityName());
		headView = (TextView) findViewById(R.id.tv_head);
		// The break flag from the intent chooses which of the two notice strings heads the page.
		if (isBreak)
			headView.setText(getResources().getString(
					R.string.subscribe_notice2));
		else
			headView.setText(getResources().getString(
					R.string.subscribe_notice));
		phoneEdit = (EditText) findViewById(R.id.editText1);
		// the text changed listener
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

		checkCodeEdit = (EditText) findViewById(R.id.editText2);
		// The code field and both buttons start disabled.
		checkCodeEdit.setEnabled(false);
		checkCodeEdit.addTextChangedListener(new CodeTextWatcher(this));
		// the button listener
		confirmButton = (Button) findViewById(R.id.button1);
		confirmButton.setOnClickListener(new ButtonClickListener(this));
		confirmButton.setEnabled(false);
		cancelButton = (Button) findViewById(R.id.button2);
		cancelButton.setOnClickListener(new ButtonClickListener(this));
		cancelButton.setEnabled(false);

	}

	private void readIntent() {
		isBreak = getIntent().getBooleanExtra("isbreak", false);
		lineTotal = (LineTotalBean) getIntent()
				.getSerializableExtra("linetotal");
		loader = new LineDataManager(this, handler);
		startCity = (CityBean) getIntent().getSerializableExtra("startcity");
	}

	/**
	 * Each call starts a new CheckCodeThread, so repeated calls run concurrently.
	 */
	final void startCheckCode() {
		Thread checkCodeThread = new CheckCodeThread(this);
		checkCodeThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe);
		// Order matters: initViews dereferences startCity, which readIntent sets; calling them the
		// other way round would throw a NullPointerException.
		readIntent();
		initViews();
	}
}
