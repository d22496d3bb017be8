/*
 * Second step of password recovery: the user enters the SMS code and a new password. It reads the
 * phone number, masked number, user id and remaining send count that ForgetPasswordHandler left in
 * Constant statics. Resend and reset requests go through MsgCodeLoader and ModifyPwdLoader, whose
 * results reach the shared RefindPwdHandler. A Timer runs CountdownTask every second to post
 * message 107 to that handler, and the resend button stays locked until stopCountdown runs. An SMS
 * content observer is registered in initViews and removed in onDestroy; the Constant user fields
 * are cleared when the view is destroyed or the back button is pressed.
 */
package com.melritix.ct_trip.my;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.ModifyPwdLoader;
import com.melritix.ct_trip.my.utils.MsgCodeLoader;
import com.melritix.ct_trip.my.utils.PasswordChecker;
import com.melritix.ct_trip.my.utils.SmsCodeObserver;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.hybird.nj.R;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPasswordFragment extends Fragment implements TextWatcher,
		OnClickListener {
	private View rootView;
	/**
	 * 控件
	 */
	private TextView mobileText;
	TextView remainingText;
	private EditText codeInput;
	EditText passwordInput;
	private CheckBox showPasswordCheck;
	private Button submitButton;
	Button resendButton;
	/**
	 * 短信监听
	 */
	private SmsCodeObserver smsObserver;

	/**
	 * Created when the fragment is constructed, before it is attached, so the activity argument is
	 * null at that point.
	 */
	RefindPwdHandler handler = new RefindPwdHandler(this,
			(RefindPwdActivity) getActivity());

	MsgCodeLoader smsRequester;
	ModifyPwdLoader resetRequester;

	/**
	 * Set to 60 in initViews and again on every stopCountdown.
	 */
	int countdown;
	Timer countdownTimer;
	TimerTask countdownTask;

	/**
	 * Locks the resend button and starts a one-second tick after a one-second delay. The Timer and
	 * the task are created only when null, so stopCountdown must run between two starts:
	 * Timer.schedule throws IllegalStateException for a task it has already scheduled.
	 */
	final void startCountdown() {
		resendButton.setClickable(false);
		if (null == countdownTimer) {
			countdownTimer = new Timer();
		}

		if (null == countdownTask) {
			countdownTask = new CountdownTask(this);
		}
		if (null != countdownTask && null != countdownTimer) {
			countdownTimer.schedule(countdownTask, 1000, 1000);
		}
	}

	/**
	 * Cancels both objects and drops them, because a cancelled Timer or TimerTask cannot be
	 * scheduled again; the next start therefore builds fresh ones. Then it resets the count to 60
	 * and restores the blue, clickable resend button.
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

		countdown = 60;
		resendButton.setClickable(true);
		resendButton.setText("重发验证码");
		resendButton
				.setBackgroundDrawable(getActivity().getResources().getDrawable(
						R.drawable.btn_blue));
		resendButton.setTextColor(getActivity().getResources().getColor(
				R.color.white));
	}

	private void initViews() {
		countdown = 60;
		mobileText = (TextView) rootView.findViewById(R.id.show_success);
		remainingText = (TextView) rootView.findViewById(R.id.remaining_num);
		resendButton = (Button) rootView.findViewById(R.id.button1);
		submitButton = (Button) rootView.findViewById(R.id.button2);
		showPasswordCheck = (CheckBox) rootView.findViewById(R.id.checkBox1);
		codeInput = (EditText) rootView.findViewById(R.id.editText1);
		passwordInput = (EditText) rootView.findViewById(R.id.editText2);
		resendButton.setText("重发验证码");
		resendButton.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.btn_blue));
		resendButton.setTextColor(getActivity().getResources().getColor(
				R.color.white));
		resendButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The masked number is shown only when the first step stored one; otherwise the label is
		// hidden.
		if (!"".equals(Constant.userMobileDone)) {
			mobileText.setText(Constant.userMobileDone);
		} else {
			mobileText.setVisibility(View.GONE);
		}

		codeInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);

		/**
		 * 默认隐藏密码
		 */
		showPasswordCheck.setChecked(false);
		passwordInput
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		showPasswordCheck
				.setOnCheckedChangeListener(new PasswordVisibilityListener(
						this));

		smsRequester = new MsgCodeLoader(handler, getActivity());
		resetRequester = new ModifyPwdLoader(getActivity(), handler);

		// 短信监听
		smsObserver = new SmsCodeObserver(getActivity(), new Handler(),
				codeInput);
		// Watches the SMS content provider and its descendants, with codeInput passed to the
		// observer; onDestroy unregisters it.
		getActivity()
				.getContentResolver()
				.registerContentObserver(Uri.parse("content://sms/"),
						true, smsObserver);
		/**
		 * 剩余次数在1到3之间时显示剩余次数并开始倒计时
		 */
		if (Constant.MESSAGE_REMAINING > 0 && Constant.MESSAGE_REMAINING < 4) {
			// Example: a stored count of 2 shows the remaining-count text and starts the
			// countdown.
			remainingText
					.setText("还可发送" + Constant.MESSAGE_REMAINING + "次");
			startCountdown();
		} else if (Constant.MESSAGE_REMAINING <= 0) {
			// Zero or fewer sends left: the resend button is greyed and locked, and no countdown
			// starts.
			remainingText.setText("已达到当日最大发送次数");
			resendButton.setClickable(false);
			resendButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_grey));
			resendButton.setTextColor(getActivity().getResources().getColor(
					R.color.text));
		} else {
			// Four or more sends left: the countdown starts but no remaining count is shown; for
			// example, 5 gives no text.
			startCountdown();
		}
		// Sets the submit button's first state, because afterTextChanged fires only on later
		// edits.
		updateSubmitState();
	}

	/**
	 * Submit is clickable and orange only when both the code and the password are non-empty;
	 * afterTextChanged on either field runs this check again.
	 */
	private void updateSubmitState() {
		if (!"".equals(codeInput.getText().toString())
				&& !"".equals(passwordInput.getText().toString())) {
			submitButton.setClickable(true);
			submitButton
					.setBackgroundDrawable(getActivity().getResources()
							.getDrawable(R.drawable.btn_orange));
			submitButton.setTextColor(getActivity().getResources().getColor(
					R.color.white));
		} else {
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_grey));
			submitButton.setTextColor(getActivity().getResources().getColor(
					R.color.text));

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_forget_password_second,
				container, false);
		return rootView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		;
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSubmitState();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BaseActivity) this.getActivity())
				.setTitleBarBackBtnOnClickListener(this);
		// The title-bar back button registered just above is handled in onClick under
		// R.id.iv_TitleBarBack.
		initViews();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the phone and user data that the first step stored.
		Constant.userId = "";
		Constant.userMobile = "";
		Constant.userMobileDone = "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// Resends the code to the stored number with the same type "3" the first step used;
			// the response goes to the shared handler.
			smsRequester.requestMsgCode(Constant.userMobile, "",
					"3");
			break;
		case R.id.button2:
			// A valid password is sent as the user id, the SMS code, the MD5 hash of the password
			// and its strength level from PasswordChecker; the loader receives the hash, not the
			// typed password.
			if (PasswordChecker.isValidPassword(passwordInput.getText()
					.toString())) {
				try {
					resetRequester
							.modifyPassword(
									Constant.userId,
									codeInput.getText().toString(),
									MD5.getMD5(passwordInput.getText()
											.toString()),
									PasswordChecker
											.passwordLevel(passwordInput
													.getText().toString()));
				} catch (Exception e2) {
					// If hashing or the request throws, only the stack trace is printed; the user
					// sees nothing.
					e2.printStackTrace();
				}
			} else {
				((BaseActivity) getActivity())
						.tip("密码为6-20位数字、字符或符号组合");
			}
			break;
		case R.id.iv_TitleBarBack:
			// Stops the countdown and clears the stored user data, then goes back to the
			// phone-number step with a new ForgetPasswordFirstFragment.
			stopCountdown();
			Constant.userId = "";
			Constant.userMobile = "";
			Constant.userMobileDone = "";

			ForgetPasswordFirstFragment fragment = new ForgetPasswordFirstFragment();
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(this);
			ft.replace(R.id.fragment_layout, fragment);
			ft.setTransition(4099);
			ft.commit();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the timer and removes the SMS observer, pairing with their setup in initViews.
		stopCountdown();
		getActivity().getContentResolver().unregisterContentObserver(
				smsObserver);
	}

}
