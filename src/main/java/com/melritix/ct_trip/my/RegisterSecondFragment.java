/*
 * Second registration step: it takes the SMS code and a password, submits the registration, and
 * runs a 60-second resend countdown. The masked mobile shown comes from Constant.userMobileDone,
 * and the remaining send count comes from the remaining_num argument set by RegisterHandler. Both
 * loaders and the timer task report through handler. An SmsCodeObserver watches the SMS provider
 * to fill the code field; it is registered in initViews and unregistered in onPause, which also
 * stops the timer.
 */
package com.melritix.ct_trip.my;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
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
import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.my.utils.MsgCodeLoader;
import com.melritix.ct_trip.my.utils.PasswordChecker;
import com.melritix.ct_trip.my.utils.RegisterLoader;
import com.melritix.ct_trip.my.utils.SmsCodeObserver;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.hybird.nj.R;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterSecondFragment extends BaseFragment implements
		TextWatcher, View.OnClickListener {
	AccountHandler handler;
	int remainingNum;
	TextView remainingText;
	Timer countdownTimer;
	TimerTask timerTask;
	/**
	 * Seconds left in the resend countdown; it is reset to 60 in initViews and stopCountdown.
	 */
	int countdownSeconds;
	private View rootView;
	private Button submitButton;
	Button resendButton;
	private CheckBox showPasswordCheckBox;
	private TextView mobileText;
	private EditText codeEdit;
	private SmsCodeObserver smsObserver;
	EditText passwordEdit;
	RegisterLoader submitSender;
	MsgCodeLoader codeSender;

	public RegisterSecondFragment() {
		handler = new AccountHandler(this, (RefindPwdActivity) getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_register_second,
				container, false);
		return rootView;
	}

	private void initViews() {
		countdownSeconds = 60;
		((BaseActivity) this.getActivity())
				.setTitleBarBackBtnOnClickListener(this);

		submitButton = (Button) rootView.findViewById(R.id.button3);
		resendButton = (Button) rootView.findViewById(R.id.button1);
		showPasswordCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox1);
		mobileText = (TextView) rootView.findViewById(R.id.drvDate_textview);
		remainingText = (TextView) rootView.findViewById(R.id.remaining_num);
		codeEdit = (EditText) rootView.findViewById(R.id.editText1);
		passwordEdit = (EditText) rootView.findViewById(R.id.editText2);

		resendButton.setText("重发验证码");
		resendButton.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.btn_blue));
		resendButton.setTextColor(getActivity().getResources().getColor(
				R.color.white));

		codeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);

		mobileText.setText(Constant.userMobileDone);

		submitButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);

		showPasswordCheckBox.setChecked(false);
		showPasswordCheckBox
				.setOnCheckedChangeListener(new PasswordVisibilityListener2(
						this));

		// 注册
		submitSender = new RegisterLoader(this.getActivity(), handler);

		// 获取验证码
		codeSender = new MsgCodeLoader(handler, this.getActivity());

		// 验证码自动填充
		smsObserver = new SmsCodeObserver(this.getActivity(), new Handler(),
				codeEdit);

		getActivity().getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);

		// Example: remaining_num 2 shows two sends left and starts the countdown; 5 starts it
		// without text; 0 shows the daily-limit text and disables resend with no countdown.
		remainingNum = getArguments().getInt("remaining_num");
		remainingText.setVisibility(View.VISIBLE);
		// Runs after the click listeners are set, because setOnClickListener makes the submit
		// button clickable again.
		updateSubmitButton();
		if ((remainingNum > 0) && (remainingNum < 4)) {
			remainingText.setText("还可发送" + remainingNum + "次");
			startCountdown();
		} else if (remainingNum >= 4) {
			startCountdown();
		} else {
			remainingText.setText("已达到当日最大发送次数");
			resendButton.setClickable(false);
			resendButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_grey));
			resendButton.setTextColor(getActivity().getResources().getColor(
					R.color.text));
		}
	}

	/*
	 * 更新提交按钮状态
	 */
	private void updateSubmitButton() {
		// Submit stays disabled while either the code or the password is empty; afterTextChanged
		// on both fields runs this check again.
		if (("".equals(codeEdit.getText().toString()))
				|| ("".equals(passwordEdit.getText().toString()))) {
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_grey));
			submitButton.setTextColor(getActivity().getResources().getColor(
					R.color.text));
		} else {
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_orange));
			submitButton.setTextColor(getActivity().getResources().getColor(
					R.color.white));
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		updateSubmitButton();
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start,
			int count, int after) {

	}

	/**
	 * The timer and task are created only when null, which holds after stopCountdown. The task
	 * first fires after one second and then every second.
	 */
	final void startCountdown() {
		resendButton.setClickable(false);
		if (countdownTimer == null) {
			countdownTimer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new CountdownTask2(this);
		}
		if ((timerTask != null) && (countdownTimer != null)) {
			// Timer runs its tasks on a background thread, which is why CountdownTask2 posts to
			// handler instead of touching views.
			countdownTimer.schedule(timerTask, 1000L, 1000L);
		}
	}

	/**
	 * Cancels and nulls both the timer and the task so the next startCountdown builds new ones,
	 * then resets the counter to 60 and turns resend back into an enabled blue button.
	 */
	final void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		countdownSeconds = 60;
		resendButton.setClickable(true);
		resendButton.setText("重发校验码");
		resendButton.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.btn_blue));
		resendButton.setTextColor(getActivity().getResources().getColor(
				R.color.white));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;

		case R.id.iv_TitleBarBack:
			// Going back stops the timer first, then replaces the container with a new first-step
			// fragment rather than the hidden original.
			stopCountdown();
			RegisterFirstFragment firstFragment = new RegisterFirstFragment();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.remove(this);
			transaction.replace(R.id.fragment_layout_register, firstFragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
			break;

		case R.id.button3:
			// Only a password passing isValidPassword is submitted; register receives the stored
			// mobile, the typed code, MD5.getMD5 of the password and its passwordLevel.
			if (PasswordChecker.isValidPassword(passwordEdit.getText()
					.toString())) {
				try {
					submitSender.register(Constant.userMobile, codeEdit
							.getText().toString(),
							MD5.getMD5(passwordEdit.getText().toString()),
							PasswordChecker.passwordLevel(passwordEdit.getText()
									.toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				((BaseActivity) getActivity()).tip("密码为6-20位数字、字符或符号组合");
			}
			break;
		case R.id.button1:
			// Resend uses the mobile saved in Constant by RegisterHandler, with the same other
			// arguments as the first step's request.
			codeSender.requestMsgCode(Constant.userMobile, "", "2");
		}
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start,
			int before, int count) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing stops the countdown and unregisters the SMS observer registered in initViews.
		stopCountdown();
		getActivity().getContentResolver().unregisterContentObserver(
				smsObserver);
	}
}
