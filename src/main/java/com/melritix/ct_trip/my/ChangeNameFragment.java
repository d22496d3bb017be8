/*
 * Lets the user edit the card holder's name. The lifecycle matches the ID card screen:
 * onCreateView stores rootView, then onActivityCreated runs initViews to bind widgets and register
 * listeners. initViews also creates a MemberInfoManager reporting to ChangeNameHandler and
 * prefills the field from Constant.userCardname. The confirm button is styled enabled only while
 * the field has text. A click checks the name with CheckInput and submits it together with the
 * stored card number.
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
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

public class ChangeNameFragment extends Fragment implements TextWatcher, View.OnClickListener {
	/**
	 * Package-private so ChangeNameHandler can read the reply via fragment.requestor.
	 */
	MemberInfoManager requestor;
	
	private EditText nameEdit;
	private Button confirmButton;
	private View rootView;
	
	private void initViews() {
		((BaseActivity)this.getActivity()).setTitleBarText("编辑姓名");
		this.confirmButton = (Button) this.rootView.findViewById(R.id.button1);
		this.nameEdit = (EditText) this.rootView.findViewById(R.id.editText1);
		this.confirmButton = (Button) this.rootView.findViewById(R.id.button1);
		
		this.confirmButton.setOnClickListener(this);
		this.nameEdit.addTextChangedListener(this);
		// Must follow setOnClickListener, which makes the button clickable; setText below then
		// triggers afterTextChanged, so the initial grey state is re-evaluated for the prefilled
		// name.
		this.updateButtonState();
		
		this.requestor = new MemberInfoManager(this.getActivity(), new ChangeNameHandler(this, (BaseActivity)this.getActivity()));
		
		this.nameEdit.setText(Constant.userCardname);
	}
	private void updateButtonState() {
		// Only the empty string disables; whitespace-only input still enables the button and is
		// left to CheckInput.isCardName on click.
		if (!("").equals(this.nameEdit.getText().toString())) {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		this.rootView = inflater.inflate(R.layout.fragment_member_info_change_name, container, false);
		return this.rootView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.updateButtonState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:  // 信息修改
			if (CheckInput.isCardName(this.nameEdit.getText().toString())) {
				// The existing Constant.userCardcode is passed through unchanged, so this request
				// only alters the name.
				this.requestor.updateMemberFields(Constant.userId, this.nameEdit.getText().toString(), Constant.userCardcode);
			} else {
				((BaseActivity)this.getActivity()).tip("请输入正确姓名");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
