/*
 * Lets the user change their login password with three fields: current, new and confirmation.
 * onActivityCreated runs initViews after rootView exists; it binds the fields, sets their hints
 * and watches all three. The confirm button is styled enabled only when none is empty. A click
 * checks both new entries with PasswordChecker and requires them to match. It then sends MD5
 * hashes of the new and current passwords plus a strength level through MemberInfoManager. Replies
 * go to the handler created with the fragment.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.my.utils.PasswordChecker;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.hybird.nj.R;

import java.security.NoSuchAlgorithmException;

public class ChangePasswordFragment extends Fragment implements TextWatcher, View.OnClickListener {
	/**
	 * Package-private so ChangePasswordHandler can read the reply via fragment.requestor.
	 */
	MemberInfoManager requestor;
	/**
	 * Created when the fragment is constructed, not in initViews; the handler resolves the
	 * activity from the fragment when each message arrives.
	 */
	ChangePasswordHandler handler = new ChangePasswordHandler(this, (BaseActivity)this.getActivity());
	
	private EditText currentPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button confirmButton;
	private View rootView;
	
	private void initViews() {
		((BaseActivity)this.getActivity()).setTitleBarText("修改密码");
		this.currentPasswordEdit = (EditText) this.rootView.findViewById(R.id.editText1);
		this.newPasswordEdit = (EditText) this.rootView.findViewById(R.id.editText2);
		this.confirmPasswordEdit = (EditText) this.rootView.findViewById(R.id.editText3);
		this.confirmButton = (Button) this.rootView.findViewById(R.id.button1);
		
		this.confirmButton.setOnClickListener(this);
		this.currentPasswordEdit.addTextChangedListener(this);
		this.newPasswordEdit.addTextChangedListener(this);
		this.confirmPasswordEdit.addTextChangedListener(this);
		
		this.currentPasswordEdit.setHint("请输入当前密码");
		this.newPasswordEdit.setHint("6-20位数字、字母和字符组合");
		this.confirmPasswordEdit.setHint("请再次输入新密码");
		
		// Called after setOnClickListener, which makes the button clickable, so the initial
		// disabled state actually takes effect.
		this.updateButtonState();
		this.requestor = new MemberInfoManager(this.getActivity(), this.handler);
	}
	
	private void updateButtonState() {
		// All three fields must be non-empty; for example, current and new filled but confirmation
		// empty leaves the button grey and unclickable.
		if (!("").equals(this.currentPasswordEdit.getText().toString()) && !("").equals(this.newPasswordEdit.getText().toString()) && !("").equals(this.confirmPasswordEdit.getText().toString())) {
			this.confirmButton.setClickable(true);
			this.confirmButton.setBackgroundDrawable(this.getActivity().getResources().getDrawable(R.drawable.btn_orange));
			this.confirmButton.setTextColor(this.getActivity().getResources().getColor(R.color.white));
		} else {
			this.confirmButton.setClickable(false);
			this.confirmButton.setBackgroundDrawable(this.getActivity().getResources().getDrawable(R.drawable.btn_grey));
			this.confirmButton.setTextColor(this.getActivity().getResources().getColor(R.color.text));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		this.rootView = inflater.inflate(R.layout.fragment_member_info_change_password, container, false);
		return this.rootView;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:  // 修改密码
			try {
				// Only the new and confirmation entries are rule-checked here; the current
				// password is checked just for non-emptiness and is left to the server.
				if (PasswordChecker.isValidPassword(this.newPasswordEdit.getText().toString()) && PasswordChecker.isValidPassword(this.confirmPasswordEdit.getText().toString())) {
					// Exact string comparison, so "abc123" and "abc123 " count as different.
					if (this.newPasswordEdit.getText().toString().equals(this.confirmPasswordEdit.getText().toString())) {
						// The strength level is computed from the plain new password before it is
						// hashed.
						this.requestor.submitMemberInfo(Constant.userId, MD5.getMD5(this.newPasswordEdit.getText().toString()), MD5.getMD5(this.currentPasswordEdit.getText().toString()), PasswordChecker.passwordLevel(this.newPasswordEdit.getText().toString()));
					} else {
						((BaseActivity)this.getActivity()).tip("两次密码不一致，请重新输入");
					}
				} else {
					((BaseActivity)this.getActivity()).tip("密码错误，请重新输入");
				}
			} catch (NoSuchAlgorithmException e) {
				// If MD5 is unavailable, nothing is sent and no tip is shown; only a stack trace
				// is printed.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Button state is refreshed on every keystroke in any of the three watched fields.
		this.updateButtonState();
	}
}
