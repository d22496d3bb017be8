/*
 * Collects an amount and a pay password and, after local limit checks, asks PayPwdUtil to verify
 * the password against Constant.userId. onCreate reads the fragment tag and arguments and builds
 * the requester bound to a PayPwdHandler. onCreateView pre-fills the amount from the
 * RedPacketPayBean. onClick stores the amount and password in the pending fields before the
 * request. PayPwdHandler later reads them, with checkResult and payListener, to hand a verified
 * payment to the host activity.
 */
package com.melritix.ct_trip.tk.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.my.MemberModifyPayPwdActivity;
import com.melritix.ct_trip.tk.bean.fillin.CheckPayPwdBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketPayBean;
import com.melritix.ct_trip.tk.callback.SelectCallback;
import com.melritix.ct_trip.tk.utils.PayPwdUtil;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

/**
 * 红包支付界面
 *
 */
public class RedPacketMainFragment extends BaseFragment implements
		TextWatcher, View.OnClickListener {
	private EditText passwordEditText;
	private EditText payMoneyEdit;
	private TextView findPayPwdText;
	/**
	 * Package-private so PayPwdHandler and the dialog listeners can reach it and grey it out.
	 */
	Button submitButton;
	private Handler responseHandler = new PayPwdHandler(this);
	private String sourceFlag;
	private String maxMoney;
	/**
	 * Set right before checkPayPassword so PayPwdHandler forwards exactly the values that were
	 * checked.
	 */
	double pendingPayMoney;
	String pendingPassword;
	PayPwdUtil payRequester;
	CheckPayPwdBean checkResult;
	/**
	 * Null when the host activity does not implement SelectCallback, since onAttach swallows the
	 * failed cast.
	 */
	SelectCallback payListener;
	private RedPacketPayBean redPacketBean;

	private String orderPrice;

	private void initViews(View v) {
		passwordEditText = (EditText) v.findViewById(R.id.et_password);
		passwordEditText.addTextChangedListener(this);
		payMoneyEdit = (EditText) v.findViewById(R.id.et_paymoney);
		payMoneyEdit.addTextChangedListener(this);
		findPayPwdText = (TextView) v.findViewById(R.id.tv_findPayPwd);
		findPayPwdText.setOnClickListener(this);
		CheckInput.limitFloatPoint_2(payMoneyEdit);
		submitButton = (Button) v.findViewById(R.id.button2);
		submitButton.setOnClickListener(this);
		// Must follow setOnClickListener, which makes the view clickable again; afterTextChanged
		// then toggles clickability as the fields fill.
		submitButton.setClickable(false);
		submitButton.setTextColor(getResources().getColor(R.color.black));

		if (redPacketBean != null) {
			// The fragment tag read in onCreate picks which bean value pre-fills the amount; any
			// other tag leaves the field empty.
			if ("fragment_main_account".equals(sourceFlag)) {
				payMoneyEdit.setText(StringUtil.appendFloat(
						redPacketBean.getPersonalValue(), 2));
			} else if ("fragment_main_redpacket".equals(sourceFlag)) {
				payMoneyEdit.setText(StringUtil.appendFloat(
						redPacketBean.getRedPacketValue(), 2));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_redpacket_default,
				container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.payListener = (SelectCallback) activity;
		} catch (Exception e) {
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (passwordEditText.getText().toString().length() > 0
				&& payMoneyEdit.getText().toString().length() > 0) {
			submitButton.setClickable(true);
			submitButton.setBackgroundResource(R.drawable.btn_orange);
			submitButton.setTextColor(getResources().getColor(R.color.white));
		} else {
			submitButton.setClickable(false);
			submitButton.setBackgroundResource(R.drawable.btn_grey);
			submitButton.setTextColor(getResources().getColor(R.color.black));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tag given when the fragment was added decides the wording and the pre-fill:
		// "fragment_main_redpacket" or "fragment_main_account".
		sourceFlag = getTag();
		payRequester = new PayPwdUtil(getTtsActivity(), responseHandler);
		if (getArguments() != null && getArguments().getString("due") != null) {
			maxMoney = getArguments().getString("due");
		} else {
			maxMoney = null;
		}
		if (getArguments() != null
				&& getArguments().getSerializable("redpacketpay") != null) {
			redPacketBean = (RedPacketPayBean) getArguments().getSerializable(
					"redpacketpay");
		} else {
			redPacketBean = null;
		}
		if (getArguments() != null
				&& getArguments().getString("currentOrderPrice") != null)
			orderPrice = getArguments().getString("currentOrderPrice");
	}

	public void setPayMoney(String value) {
		payMoneyEdit.setText(value);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:// 确认
			// With no "due" argument the confirm click does nothing.
			if (maxMoney != null) {
				double max_value = 0;
				// Unparsable numbers fall back to 0: a bad "due" makes every positive amount too
				// large, and an unparsable amount is checked as 0.
				try {
					max_value = Double.parseDouble(maxMoney);
				} catch (Exception e) {
				}
				String password = passwordEditText.getText().toString();
				double pay_money = 0;
				try {
					pay_money = Double.parseDouble(payMoneyEdit.getText()
							.toString());
				} catch (Exception e) {
				}
				// Example with due "50" and currentOrderPrice "30": 60 fails here and shows the
				// balance dialog, 40 passes here but exceeds the order price, and 25 is sent for
				// checking.
				if (pay_money <= max_value) {
					if (orderPrice != null
							&& pay_money > Double.parseDouble(orderPrice)) {
						if ("fragment_main_redpacket".equals(sourceFlag)) {
							getTtsActivity().showChooseDoubleDialog(
									1,
									"请输入小于等于订单金额的数值", "知道了", null, "", null,
									false);
						} else if ("fragment_main_account".equals(sourceFlag)) {
							getTtsActivity().showChooseDoubleDialog(
									1,
									"请输入小于等于订单金额的数值", "知道了", null, "", null,
									false);
						}

					} else {
						getTtsActivity().showLoadingDialog(false);
						pendingPayMoney = pay_money;
						pendingPassword = password;
						// The amount is sent as Java's double string, e.g. 25 becomes "25.0"; the
						// reply is handled by PayPwdHandler case 112.
						payRequester.checkPayPassword(password, pay_money + "",
								Constant.userId);
					}
				} else {
					if ("fragment_main_redpacket".equals(sourceFlag)) {
						getTtsActivity().showChooseDoubleDialog(
								1,
								"请输入小于等于红包余额的数值", "知道了", null, "", null, false);
					} else if ("fragment_main_account".equals(sourceFlag)) {
						getTtsActivity().showChooseDoubleDialog(
								1,
								"请输入小于等于账户余额的数值", "知道了", null, "", null, false);
					}
				}
			}
			break;
		case R.id.tv_findPayPwd:
			// Opens MemberModifyPayPwdActivity without finishing this screen.
			Intent intent = new Intent(getTtsActivity(),
					MemberModifyPayPwdActivity.class);
			getTtsActivity().startActivity(intent);
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
