/*
 * Coupon activation screen. initViews sets up the title bar, binds the code input and button,
 * styles them with ButtonStyler and creates a CouponManager that reports to CouponActivateHandler.
 * A button press sends the current user id and the typed code to activateCoupon, and the handler
 * receives the outcome.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.ButtonStyler;
import com.melritix.ct_trip.my.utils.CouponManager;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 优惠券激活
 * 
 */
public class MyCouponsActiviteActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText codeInput;
	private Button activateButton;

	/**
	 * Assigned in initViews, which onCreate calls, so onClick can rely on it being set.
	 */
	CouponManager couponActivator;

	private Handler handler = new CouponActivateHandler(this);

	private void initViews() {
		initTitleBarBack();
		setTitleBarText("优惠券激活");
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		activateButton = (Button) findViewById(R.id.button1);
		codeInput = (EditText) findViewById(R.id.editText1);
		ButtonStyler.apply(this, codeInput, activateButton);
		activateButton.setOnClickListener(this);
		couponActivator = new CouponManager(this, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// The code is sent exactly as typed; an empty field is still passed to activateCoupon.
			couponActivator.activateCoupon(Constant.userId, codeInput.getText()
					.toString());
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupons_activate);
		initViews();
	}

}
