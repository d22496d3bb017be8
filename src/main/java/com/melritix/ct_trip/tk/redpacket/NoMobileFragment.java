/*
 * Shows the notice for an account without a bound phone and routes its single button. A non-null
 * "flag" argument turns the screen into a pay-password prompt whose button notifies the host
 * activity. Without it, the button opens MemberInfoModifyActivity and closes the current activity.
 */
package com.melritix.ct_trip.tk.redpacket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.my.MemberInfoModifyActivity;
import com.melritix.ct_trip.my.bonus_account.adapter.DataListener;
import com.melritix.hybird.nj.R;

/**
 * 未绑定手机号
 *
 */
public class NoMobileFragment extends BaseFragment implements View.OnClickListener {
	private Button button;
	private TextView tipText;
	/**
	 * Stays null unless the arguments carry a "flag" string; only its presence, not its value,
	 * picks the mode in initViews and onClick.
	 */
	private String flag = null;
	private DataListener bonusAccount = null;

	private void initViews(View v) {
		if (getArguments() != null && getArguments().getString("flag") != null) {
			flag = getArguments().getString("flag");
		}
		this.button = (Button) v.findViewById(R.id.button2);
		this.tipText = (TextView) v.findViewById(R.id.textView1);
		if (null != flag) {
			tipText.setTextColor(Color.parseColor("#E65C00"));
			tipText.setText("为了您的账户安全，请设置支付密码");
			tipText.setTextSize(18);
			// Cast only in flag mode, so the host must implement DataListener there or this throws
			// ClassCastException; onClick relies on it being set whenever flag is set.
			bonusAccount = (DataListener) getActivity();

		}
		button.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_redpacket_nomoblie,
				container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (null != flag) {
			bonusAccount.onDataChanged();
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MemberInfoModifyActivity.class);
			intent.putExtra("jumpflag", 2);
			getActivity().startActivity(intent);
			getActivity().finish();
		}
	}

}
