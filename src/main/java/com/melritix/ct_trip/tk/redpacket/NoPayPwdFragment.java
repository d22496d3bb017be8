/*
 * Lets a user with no pay password request an SMS code and then set a password. onCreate reads the
 * "phone" and "flag" arguments and builds a PayPwdUtil bound to a SetPayPwdHandler, so it must run
 * before any click. onCreateView then uses those values to fill the views. Requests go out from
 * onClick and submit; the handler applies the replies through sendVerifyResult, setPayPwdResult
 * and setSendButton. A successful set is reported to the host through resultListener.
 */
package com.melritix.ct_trip.tk.redpacket;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.my.utils.PasswordChecker;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.tk.bean.redpacket.SendVerifyBean;
import com.melritix.ct_trip.tk.bean.redpacket.SetPayPwdBean;
import com.melritix.ct_trip.tk.callback.CompleteCallback;
import com.melritix.ct_trip.tk.utils.PayPwdUtil;
import com.melritix.hybird.nj.R;

/**
 * 无支付密码界面
 *
 */
public class NoPayPwdFragment extends BaseFragment implements TextWatcher,
		View.OnClickListener {
	private LinearLayout noticeLayout;
	private TextView mobileText;
	private EditText checkCodeEdit;
	private EditText pwdEdit;
	private EditText pwdConfirmEdit;
	private Button submitButton;
	private Button sendCodeButton;

	/**
	 * Package-private so SetPayPwdHandler can store here the latest responses it reads from
	 * payRequester.
	 */
	SendVerifyBean sendVerifyResult;
	SetPayPwdBean setPayPwdResult;

	private String phone;
	/**
	 * Routes PayPwdUtil replies back to this fragment; it is bound to the Looper of the thread
	 * that constructs the fragment.
	 */
	private Handler responseHandler = new SetPayPwdHandler(this);
	PayPwdUtil payRequester;
	/**
	 * Null when the host activity does not implement CompleteCallback, since onAttach swallows the
	 * failed cast.
	 */
	CompleteCallback resultListener;
	private String flag;

	private void initViews(View v) {

		mobileText = (TextView) v.findViewById(R.id.tv_mobile);
		checkCodeEdit = (EditText) v.findViewById(R.id.et_checkcode);
		checkCodeEdit.addTextChangedListener(this);

		noticeLayout = (LinearLayout) v.findViewById(R.id.layout_notice);
		pwdEdit = (EditText) v.findViewById(R.id.et_pwd);
		pwdEdit.addTextChangedListener(this);
		pwdConfirmEdit = (EditText) v.findViewById(R.id.et_pwd2);
		pwdConfirmEdit.addTextChangedListener(this);
		submitButton = (Button) v.findViewById(R.id.button2);
		submitButton.setOnClickListener(this);
		// Starts disabled; afterTextChanged enables it once all three inputs hold text.
		submitButton.setEnabled(false);
		submitButton.setTextColor(getResources().getColor(R.color.black));
		sendCodeButton = (Button) v.findViewById(R.id.btn_sendcode);
		sendCodeButton.setOnClickListener(this);

		// phone and flag are already set here because onCreate runs before onCreateView.
		if (phone != null) {
			mobileText.setText(TextMasker.maskPhone(phone));
		} else {
			mobileText.setText("获取手机号码错误");
		}
		// A non-null flag hides the notice block; its value is not examined.
		if (flag != null) {
			noticeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_redpacket_nopaypwd,
				container, false);

		initViews(rootView);

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.resultListener = (CompleteCallback) activity;
		} catch (Exception e) {
		}

	}

	/**
	 * A null text or a resource id of 0 or less leaves that property unchanged, so
	 * SetPayPwdHandler passes 0 to keep the current background during the countdown.
	 */
	public void setSendButton(String text, int textColorResId, int bgResId,
			boolean clickable) {
		if (text != null) {
			sendCodeButton.setText(text);
		}
		if (textColorResId > 0) {
			sendCodeButton.setTextColor(getResources().getColor(textColorResId));
		}
		if (bgResId > 0) {
			sendCodeButton.setBackgroundResource(bgResId);
		}
		if (sendCodeButton.isEnabled() != clickable) {
			sendCodeButton.setEnabled(clickable);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// All three fields share this watcher, so every edit re-checks all of them; a code of only
		// spaces still counts as filled here and is rejected later in submit.
		if (checkCodeEdit.getText().toString().length() > 0
				&& pwdEdit.getText().toString().length() > 0
				&& pwdConfirmEdit.getText().toString().length() > 0) {
			setSubmitButton("确定", R.color.white, R.drawable.btn_orange, true);
		} else {
			setSubmitButton("确定", R.color.black, R.drawable.btn_grey, false);
		}
	}

	public void setSubmitButton(String text, int textColorResId,
			int bgResId, boolean clickable) {
		if (text != null) {
			submitButton.setText(text);
		}
		if (textColorResId > 0) {
			submitButton.setTextColor(getResources().getColor(textColorResId));
		}
		if (bgResId > 0) {
			submitButton.setBackgroundResource(bgResId);
		}
		if (submitButton.isEnabled() != clickable) {
			submitButton.setEnabled(clickable);
		}
	}

	public void submit() {
		String verifyCode = checkCodeEdit.getText().toString();
		String password = pwdEdit.getText().toString();
		String password2 = pwdConfirmEdit.getText().toString();
		// The checks run in a fixed order and only the first failure is shown: blank code,
		// mismatch, length, all-same characters, then PasswordChecker.isValidPassword.
		if (verifyCode.trim().length() <= 0) {
			getTtsActivity().tip("请输入验证码");
		} else if (password.equals(password2)) {
			if (PasswordChecker.isLengthValid(password)) {
				if (!PasswordChecker.isAllSameChar(password)) {
					if (PasswordChecker.isValidPassword(password)) {

						String level = PasswordChecker.passwordLevel(password);
						getTtsActivity().showLoadingDialog(false);
						// The handler's case 110 reads the outcome from payRequester and cancels
						// the loading dialog shown above.
						payRequester.setPayPassword(verifyCode, password, level);
					} else {
						getTtsActivity().tip("密码为6-20位数字、字符或符号组合");
					}
				} else {
					getTtsActivity().tip("密码过于简单，请勿设置相同字符为密码");
				}
			} else {
				getTtsActivity().tip("请设置长度为6-20位的密码");
			}
		} else {
			getTtsActivity().tip("两次密码不一致，请重新输入");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null && getArguments().getString("phone") != null) {
			phone = getArguments().getString("phone").toString();
		} else {
			phone = null;
		}
		if (getArguments() != null && getArguments().getString("flag") != null) {
			flag = getArguments().getString("flag").toString();
		} else {
			flag = null;
		}
		// Uses this fragment's handler, so the replies to both requests are delivered to
		// SetPayPwdHandler.
		payRequester = new PayPwdUtil(this.getTtsActivity(), responseHandler);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:// 设置支付密码
			submit();
			break;
		case R.id.btn_sendcode:// 发短信
			// Without a phone from the arguments no code can be requested; the handler's case 103
			// handles the reply.
			if (phone != null) {
				getTtsActivity().showLoadingDialog(false);
				payRequester.sendVerifyCode(phone, 5);
			} else {
				getTtsActivity().tip("手机号码异常");
			}
			break;

		}
	}
}
