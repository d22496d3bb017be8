/*
 * First step of password recovery: checks the typed phone number and asks for an SMS code. The
 * click handler validates the number with CheckInput and, if it passes, calls MsgCodeLoader with
 * type "3". The loader reports progress and the result as messages to ForgetPasswordHandler, which
 * reads this fragment's fields and moves on to ResetPasswordFragment on success.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.ButtonStyler;
import com.melritix.ct_trip.my.utils.MsgCodeLoader;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.hybird.nj.R;

/*
 * 忘记密码第一阶段：输入手机号码
 */
public class ForgetPasswordFirstFragment extends Fragment implements
		OnClickListener {
	private View rootView;
	/**
	 * Built when the fragment is constructed, before it is attached, so the activity passed in is
	 * null; the handler looks up the activity through this fragment each time a message arrives.
	 */
	private ForgetPasswordHandler handler = new ForgetPasswordHandler(this, (BaseActivity)getActivity());
	/**
	 * Package-private so that ForgetPasswordHandler can disable the button and read the typed
	 * number.
	 */
	Button nextButton;
	EditText phoneInput;
	MsgCodeLoader smsRequester;

	private void initViews() {
		nextButton = (Button) rootView.findViewById(R.id.button1);
		phoneInput = (EditText) rootView.findViewById(R.id.editText1);
		nextButton.setOnClickListener(this);
		ButtonStyler.apply(getActivity(), phoneInput, nextButton);
		smsRequester = new MsgCodeLoader(handler, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_forget_password_first, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BaseActivity) getActivity()).initTitleBarBack();

		initViews();
	}

	@Override
	public void onClick(View v) {
		if (CheckInput.isPhoneNumberOK(phoneInput.getText().toString())) {

			smsRequester.requestMsgCode(phoneInput.getText().toString(), "",
					"3");

		} else {
			((BaseActivity)getActivity()).tip("请输入正确手机号码");
		}
	}
}
