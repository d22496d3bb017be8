/*
 * First registration step: it collects a mobile number and an agreement checkbox and requests an
 * SMS code for that number. Views are inflated in onCreateView but wired in onActivityCreated,
 * because initViews needs both rootView and the activity. The next button is enabled only while
 * the number is non-empty and the box is checked, and it is refreshed from the text watcher and
 * AgreeCheckedListener. Code requests go through smsSender, whose replies reach RegisterHandler,
 * which reads mobileEdit, smsSender, nextButton and remainingNum back from this fragment.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.MsgCodeLoader;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

public class RegisterFirstFragment extends Fragment implements TextWatcher,
		View.OnClickListener {
	EditText mobileEdit;
	MsgCodeLoader smsSender;
	Button nextButton;
	int remainingNum;
	/**
	 * Built at field initialisation, before the fragment is attached; the handler looks the
	 * activity up again from the fragment on every message.
	 */
	RegisterHandler handler = new RegisterHandler(this,
			((BaseActivity) this.getActivity()));
	private View rootView;
	private CheckBox agreeCheckBox;
	private TextView protocolText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_register_first, container,
				false);
		return rootView;
	}

	private void initViews() {
		((BaseActivity) this.getActivity()).initTitleBarBack();

		mobileEdit = (EditText) rootView.findViewById(R.id.editText1);
		nextButton = (Button) rootView.findViewById(R.id.button1);
		agreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox1);
		protocolText = (TextView) rootView.findViewById(R.id.endcity_textview);
		// Starts checked, so initially only the number decides the button state.
		agreeCheckBox.setChecked(true);

		nextButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);

		mobileEdit.addTextChangedListener(this);

		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));

		smsSender = new MsgCodeLoader(handler, this.getActivity());
		// Must run after setOnClickListener, which marks the button clickable again; this call
		// then greys it out and disables it while the number is empty.
		updateNextButton();
	}

	final void updateNextButton() {
		if ((!"".equals(mobileEdit.getText().toString()))
				&& agreeCheckBox.isChecked()) {
			nextButton.setClickable(true);
			nextButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_orange));
			nextButton.setTextColor(getActivity().getResources().getColor(
					R.color.white));
		} else {
			nextButton.setClickable(false);
			nextButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_grey));
			nextButton.setTextColor(getActivity().getResources().getColor(
					R.color.text));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateNextButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	/*
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// Only a number passing CheckInput.isPhoneNumberOK is sent, and the reply arrives
			// later through RegisterHandler rather than here.
			if (CheckInput.isPhoneNumberOK(mobileEdit.getText().toString())) {
				// 手机号有效时请求验证码
				smsSender.requestMsgCode(mobileEdit.getText().toString(), "",
						"2");
			} else {
				((BaseActivity) getActivity()).tip("请输入正确手机号码");
			}
			break;
		case R.id.endcity_textview:
			Intent intent = new Intent(
					getActivity(), WebViewActivity.class);
			intent.putExtra("title", "畅途网用户注册协议");
			// Opens the registration agreement page in WebViewActivity, chosen by content_flag 4,
			// with its heading passed as the title extra.
			intent.putExtra("content_flag", 4);
			startActivity(intent);
			break;
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
