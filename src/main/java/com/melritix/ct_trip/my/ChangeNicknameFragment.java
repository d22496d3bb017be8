/*
 * Lets the user change their nickname. onActivityCreated runs initViews after onCreateView has
 * stored rootView. The current nickname is shown read-only in a TextView while the EditText starts
 * empty. ButtonStyler.apply ties the confirm button's look to the edit field, so there is no
 * TextWatcher here. A click validates with CheckInput.isNickname and sends the single field
 * through MemberInfoManager, whose replies reach ChangeNicknameHandler.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.ButtonStyler;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

public class ChangeNicknameFragment extends Fragment implements View.OnClickListener {
	private TextView nicknameTextView;
	/**
	 * Package-private because ChangeNicknameHandler reads the entered text on success to update
	 * Constant.userNickname.
	 */
	EditText nicknameEdit;
	
	private Button confirmButton;
	private View rootView;
	
	/**
	 * Read by ChangeNicknameHandler through the fragment to get the server reply.
	 */
	MemberInfoManager requestor;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initViews();
	}
	
	private void initViews() {
		((BaseActivity)this.getActivity()).setTitleBarText("修改昵称");
		
		this.confirmButton = (Button) this.rootView.findViewById(R.id.button1);
		this.nicknameEdit = (EditText) this.rootView.findViewById(R.id.editText1);
		this.nicknameTextView = (TextView)this.rootView.findViewById(R.id.endcity_textview);
		
		this.confirmButton.setOnClickListener(this);
		this.nicknameTextView.setText(Constant.userNickname);
		
		ButtonStyler.apply(this.getActivity(), this.nicknameEdit, this.confirmButton);

		this.requestor = new MemberInfoManager(this.getActivity(), new ChangeNicknameHandler(this, (BaseActivity)this.getActivity()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		this.rootView = inflater.inflate(R.layout.fragment_member_info_change_nickname, container, false);
		return this.rootView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:  // 修改昵称
			if (CheckInput.isNickname(this.nicknameEdit.getText().toString())) {
				// Uses the single-field update, passing only the user id and the new nickname.
				this.requestor.updateMemberField(Constant.userId, this.nicknameEdit.getText().toString());
			} else {
				((BaseActivity)this.getActivity()).tip("昵称为4-30个字符，由中文、英文、数字，“_”、“-”组成");
			}
			break;
		default:
			break;
		}
	}
}
