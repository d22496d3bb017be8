/*
 * Changes the member's phone to a new number. The user types the number, requests an SMS code for
 * it, enters that code and the login password, and submits. Loader replies and the one-second
 * ticks from a Timer go as messages to a RefindPasswordHandler. The fragment exposes
 * startCountdown, stopCountdown, updateSubmitButton and its package-visible fields at package
 * level. initViews runs from onActivityCreated, after onCreateView has inflated rootView, and must
 * come before every other method because it looks up all views. The SMS observer registered there
 * is removed in onDestroy.
 */
package com.melritix.ct_trip.my;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.my.utils.MsgCodeLoader;
import com.melritix.ct_trip.my.utils.SmsCodeObserver;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.hybird.nj.R;

import java.util.Timer;
import java.util.TimerTask;

public class NewPhoneFragment extends Fragment implements TextWatcher,
		View.OnClickListener {

	// 默认次数
	int inputLimit;

	// 倒计时秒数
	int remainingSeconds;

	// 手机号码修改
	MemberInfoManager phoneModifyRequester;

	// 验证码输入框
	private EditText codeEditText;

	// 新手机号
	EditText phoneEditText;

	// 剩余次数
	TextView remainingNumText;

	// 验证码获取
	MsgCodeLoader verifyCodeSender;

	// 监听sms信息
	private SmsCodeObserver smsObserver;

	// 获取验证码handler
	RefindPasswordHandler handler;

	// 提交按钮
	Button submitButton;

	// 发送校验码按钮
	Button sendCodeButton;

	// 计时器
	Timer countdownTimer;
	/**
	 * Nulled together with the Timer on stop, because a TimerTask cannot be scheduled twice;
	 * startCountdown then builds a new one.
	 */
	TimerTask countdownTask;
	private View rootView;
	private EditText passwordEditText;

	public NewPhoneFragment() {
		// Created in the constructor so that both loaders made in initViews can be given it.
		handler = new RefindPasswordHandler(this, (BaseActivity) this.getActivity());
	}

	private void initViews() {
		// 60秒
		remainingSeconds = 60;
		inputLimit = 10;
		((BaseActivity) getActivity()).setTitleBarText("修改手机号码");

		submitButton = (Button) rootView.findViewById(R.id.button1);
		sendCodeButton = (Button) rootView.findViewById(R.id.button2);
		codeEditText = (EditText) rootView.findViewById(R.id.editText2);
		phoneEditText = (EditText) rootView.findViewById(R.id.editText1);
		passwordEditText = (EditText) rootView.findViewById(R.id.et_login_password);
		remainingNumText = (TextView) rootView.findViewById(R.id.remaining_num);
		// All three fields feed the submit check, and any edit reruns afterTextChanged.
		codeEditText.addTextChangedListener(this);
		phoneEditText.addTextChangedListener(this);
		passwordEditText.addTextChangedListener(this);

		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);

		smsObserver = new SmsCodeObserver(this.getActivity(), new Handler(), codeEditText);
		getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		phoneModifyRequester = new MemberInfoManager(this.getActivity(), handler);
		verifyCodeSender = new MsgCodeLoader(handler, this.getActivity());

		// 重置按钮初始状态
		sendCodeButton.setClickable(false);
		// The send button starts grey and disabled. afterTextChanged enables it once the phone
		// field has text, and the number's format is checked only when the button is clicked.
		sendCodeButton.setText(getActivity().getResources().getString(R.string.refind_password_refindpwd_timer_third));
		sendCodeButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_grey));
		sendCodeButton.setTextColor(getActivity().getResources().getColor(R.color.text));

		updateSubmitButton();
	}

	final void updateSubmitButton() {
		// Submit needs all three inputs non-empty; the number's format is checked only on click.
		if (("".equals(codeEditText.getText().toString()))
				|| ("".equals(phoneEditText.getText().toString()))
				|| "".equals(passwordEditText.getText().toString())) {
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.btn_grey));
			submitButton.setTextColor(getActivity().getResources().getColor(R.color.text));
		} else {
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.btn_orange));
			submitButton
					.setTextColor(getActivity().getResources().getColor(R.color.white));
		}
	}

	/**
	 * Locks the send button and schedules NewPhoneCountdownTask to post 107 every second after a
	 * one-second delay. The button stays unclickable until stopCountdown runs.
	 */
	final void startCountdown() {
		sendCodeButton.setClickable(false);
		if (null == countdownTimer) {
			countdownTimer = new Timer();
		}
		if (null == countdownTask) {
			countdownTask = new NewPhoneCountdownTask(this);
		}
		if ((countdownTask != null) && (countdownTimer != null)) {
			countdownTimer.schedule(countdownTask, 1000L, 1000L);
		}
	}

	/**
	 * Fully resets the timer state. Cancelled objects are dropped so the next startCountdown can
	 * schedule fresh ones, the budget returns to 60, and the send button turns blue and clickable
	 * with a resend label.
	 */
	final void stopCountdown() {
		if (null != countdownTimer) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		if (null != countdownTask) {
			countdownTask.cancel();
			countdownTask = null;
		}

		// 恢复60秒
		remainingSeconds = 60;
		sendCodeButton.setClickable(true);
		sendCodeButton.setText("重发校验码");
		sendCodeButton.setBackgroundDrawable(getActivity().getResources().getDrawable(
				R.drawable.btn_blue));
		sendCodeButton.setTextColor(getActivity().getResources().getColor(R.color.white));
	}

	/**
	 * 加载布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_member_info_change_phone_new,
						container, false);
		return rootView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSubmitButton();
		// 当马上修改手机号时重新进行判断
		if (0 == s.toString().trim()
				.compareTo(phoneEditText.getEditableText().toString().trim())) {
			stopCountdown();
			remainingNumText.setText("");

			// 更换电话号
			if (!"".equals(phoneEditText.getText().toString())) {
				sendCodeButton.setClickable(true);
				sendCodeButton
						.setText(getActivity().getResources()
								.getString(
										R.string.refind_password_refindpwd_timer_third));
				sendCodeButton.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.btn_blue));
				sendCodeButton.setTextColor(getActivity().getResources().getColor(
						R.color.white));
			} else {
				sendCodeButton.setClickable(false);
				sendCodeButton
						.setText(getActivity().getResources()
								.getString(
										R.string.refind_password_refindpwd_timer_third));
				sendCodeButton.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.btn_grey));
				sendCodeButton.setTextColor(getActivity().getResources().getColor(
						R.color.text));
			}
		}
	}

	/**
	 * beforeTextChanged 监听
	 */
	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	/**
	 * OnClickListener 监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// The new number must pass the format check. The password is sent as its MD5 digest,
			// together with the member id, the new number, the currently stored number and the
			// code.
			if (CheckInput.isPhoneNumberOK(phoneEditText.getText().toString())) {
				try {
					phoneModifyRequester.submitMemberDetails(
							Constant.userId,
							phoneEditText.getText().toString(),
							Constant.userMobile, codeEditText.getText()
									.toString(), MD5.getMD5(passwordEditText.getText().toString()));
				} catch (Exception e) {
					// A failure while hashing or submitting is only printed, and the screen stays
					// as it was.
					e.printStackTrace();
				}
			} else {
				((BaseActivity) getActivity()).tip("请输入正确手机号码");
			}

			break;
		case R.id.button2:
			// Codes for this screen go to the newly typed number, not the stored one, with the
			// literal "1" passed unchanged.
			if (CheckInput.isPhoneNumberOK(phoneEditText.getText().toString())) {
				verifyCodeSender.requestMsgCode(phoneEditText.getText()
						.toString(), Constant.userId, "1");
			} else {
				((BaseActivity) getActivity()).tip("请输入正确手机号码");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * onTextChanged 监听
	 */
	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the countdown ends the 107 ticks, and unregistering pairs with the observer
		// added in initViews.
		stopCountdown();
		getActivity().getContentResolver().unregisterContentObserver(smsObserver);
	}
}
