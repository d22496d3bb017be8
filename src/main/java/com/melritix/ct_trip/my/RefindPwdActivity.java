/*
 * Password recovery screen. It sets the title, hides the right title button and shows the first
 * recovery fragment in fragment_layout.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.hybird.nj.R;

/**
 * 找回密码页面
 * 
 */
public class RefindPwdActivity extends BaseActivity {

	/** 找回密码第一个页面 **/
	private void showForgetPasswordFragment() {
		setTitleBarText(getResources().getString(
				R.string.refind_password_refindpwd_title));
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		ForgetPasswordFirstFragment frag = new ForgetPasswordFirstFragment();
		// replace is used, so after the activity is recreated any restored fragment is swapped for
		// a new first-step fragment, returning the user to step one.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, frag).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		showForgetPasswordFragment();
	}

}
