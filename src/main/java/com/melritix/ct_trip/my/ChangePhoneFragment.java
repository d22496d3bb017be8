/*
 * Verifies the member's phone number by SMS code: the user requests a code, a 60-second countdown
 * locks the send button, and the number is then submitted with the typed code. Network replies and
 * timer ticks all arrive as messages on ChangePhoneHandler. That handler calls back into
 * startCountdown, stopCountdown and updateSubmitButton and writes this fragment's package-visible
 * fields directly. initViews must run before any of those, because it looks up the views and
 * creates the loaders. It runs from onActivityCreated, after onCreateView has inflated rootView,
 * and it also registers an SMS observer that onDestroyView removes.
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
import com.melritix.ct_trip.my.utils.ButtonStyler;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.my.utils.MsgCodeLoader;
import com.melritix.ct_trip.my.utils.SmsCodeObserver;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneFragment extends Fragment implements TextWatcher,
		View.OnClickListener {

	/**
	 * Seconds left in the send-code lockout. It starts at 60, each 107 tick decrements it, and
	 * stopCountdown puts it back to 60.
	 */
	int remainingSeconds;
	private EditText mobileEditText;
	MemberInfoManager phoneModifyRequester;
	private EditText codeEditText;
	TextView remainingNumText;
	MsgCodeLoader verifyCodeSender;
	private SmsCodeObserver smsObserver;
	ChangePhoneHandler handler;
	Button submitButton;
	Button sendCodeButton;
	/**
	 * Both timer fields are nulled on stop because a cancelled Timer cannot schedule again and a
	 * TimerTask can be scheduled only once, so startCountdown builds fresh ones.
	 */
	Timer countdownTimer;
	TimerTask countdownTask;
	private View rootView;

	public ChangePhoneFragment() {
		// The handler reads the activity from this fragment each time a message arrives, not from
		// the argument passed here. It exists before initViews so both loaders can be given it.
		handler = new ChangePhoneHandler(this, (BaseActivity) this.getActivity());
	}

	private void initViews() {
		remainingSeconds = 60;
		((BaseActivity) getActivity()).setTitleBarText("手机验证");

		submitButton = (Button) rootView.findViewById(R.id.button1);
		sendCodeButton = (Button) rootView.findViewById(R.id.button2);
		codeEditText = (EditText) rootView.findViewById(R.id.editText1);
		mobileEditText = (EditText) rootView.findViewById(R.id.drvDate_textview);
		remainingNumText = (TextView) rootView.findViewById(R.id.remaining_num);

		ButtonStyler.apply(getActivity(), codeEditText, submitButton);

		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		// The stored number is filled in before the text listeners are attached at the end of
		// initViews, so this setText does not fire afterTextChanged and reset the send button.
		mobileEditText.setText(Constant.userMobile);
		sendCodeButton.setText(getActivity().getResources().getString(R.string.refind_password_refindpwd_timer_third));
		sendCodeButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_blue));
		sendCodeButton.setTextColor(getActivity().getResources().getColor(R.color.white));
		smsObserver = new SmsCodeObserver(this.getActivity(), new Handler(), codeEditText);
		getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		phoneModifyRequester = new MemberInfoManager(this.getActivity(), handler);
		verifyCodeSender = new MsgCodeLoader(handler, this.getActivity());

		// With no stored number, the send button stays grey and disabled until the user types one.
		// With a stored number, the phone field is locked so only that number can be verified.
		if ("".equals(Constant.userMobile)) {
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey));
			sendCodeButton.setTextColor(getResources().getColor(R.color.text));
		} else {
			mobileEditText.setBackgroundDrawable(null);
			mobileEditText.setEnabled(false);
			mobileEditText.setClickable(false);
		}
		updateSubmitButton();
		mobileEditText.addTextChangedListener(this);
		codeEditText.addTextChangedListener(this);
	}

	final void updateSubmitButton() {
		// Submit is enabled only when both the code and phone fields are non-empty. This check
		// runs again on every edit and after a code has been sent.
		if (("".equals(codeEditText.getText().toString())) || ("".equals(mobileEditText.getText().toString()))) {
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_grey));
			submitButton.setTextColor(getActivity().getResources().getColor(R.color.text));
		} else {
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_orange));
			submitButton.setTextColor(getActivity().getResources().getColor(R.color.white));
		}
	}

	/**
	 * Locks the send button and schedules ticks every second after a one-second delay. The first
	 * update therefore shows 59 one second after sending.
	 */
	final void startCountdown() {
		sendCodeButton.setClickable(false);
		if (null == countdownTimer) {
			countdownTimer = new Timer();
		}
		if (null == countdownTask) {
			countdownTask = new ChangePhoneCountdownTask(this);
		}
		if ((countdownTask != null) && (countdownTimer != null)) {
			countdownTimer.schedule(countdownTask, 1000L, 1000L);
		}
	}

	/**
	 * Cancels and discards both timer objects, restores the 60-second budget and turns the send
	 * button back to blue and clickable with a resend label. Both the zero tick and edits to the
	 * phone field end up here.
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

		remainingSeconds = 60;
		sendCodeButton.setClickable(true);
		sendCodeButton.setText("重发校验码");
		sendCodeButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_blue));
		sendCodeButton.setTextColor(getActivity().getResources().getColor(R.color.white));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_member_info_change_phone, container, false);

		return rootView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSubmitButton();
		// The edited Editable is not identified directly; its trimmed text is compared with the
		// phone field instead. Edits to the phone field therefore cancel any running countdown and
		// clear the remaining-count text, and a code identical to the number takes this branch
		// too.
		if (0 == s.toString().trim().compareTo(mobileEditText.getEditableText().toString().trim())) {
			stopCountdown();
			remainingNumText.setText("");

			// This overwrites the resend label that stopCountdown just set, and the button stays
			// usable only while a number is present.
			if (!"".equals(mobileEditText.getText().toString())) {
				sendCodeButton.setClickable(true);
				sendCodeButton.setText(getActivity().getResources().getString(R.string.refind_password_refindpwd_timer_third));
				sendCodeButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_blue));
				sendCodeButton.setTextColor(getActivity().getResources().getColor(R.color.white));
			} else {
				sendCodeButton.setClickable(false);
				sendCodeButton.setText(getActivity().getResources().getString(R.string.refind_password_refindpwd_timer_third));
				sendCodeButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_grey));
				sendCodeButton.setTextColor(getActivity().getResources().getColor(R.color.text));
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in initViews, so the observer stops writing into the code
		// field once the view is gone.
		getActivity().getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// Sends the member id, the shown number and the typed code. The handler's case 110
			// reads this request's stored response.
			phoneModifyRequester.submitMemberReversed(Constant.userId,
					mobileEditText.getText().toString(), codeEditText.getText()
							.toString());
			break;
		case R.id.button2:
			// A stored number is used as it is; only a typed number is format-checked first. Both
			// paths pass the literal "4" through unchanged.
			if (!"".equals(Constant.userMobile)) {
				verifyCodeSender.requestMsgCode(Constant.userMobile,
						Constant.userId, "4");
			} else {
				if (CheckInput.isPhoneNumberOK(mobileEditText.getText()
						.toString())) {
					verifyCodeSender.requestMsgCode(mobileEditText.getText()
							.toString(), Constant.userId, "4");
				} else {
					((BaseActivity) getActivity()).tip("请输入正确手机号码");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the timer so that no further 107 ticks are posted after the fragment is destroyed.
		stopCountdown();
	}
}
