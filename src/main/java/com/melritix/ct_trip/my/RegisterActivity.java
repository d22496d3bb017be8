/*
 * Registration screen. It sets the title, hides the right title button and shows the first
 * registration fragment.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.hybird.nj.R;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

	private void showRegisterFragment() {
		setTitleBarText(getResources().getString(R.string.register_register_title));
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		// The fragment is only added when the container is empty, so after recreation the restored
		// fragment and its step are kept instead of a second one being stacked.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_layout_register) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout_register, new RegisterFirstFragment()).commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		showRegisterFragment();
	}

}
