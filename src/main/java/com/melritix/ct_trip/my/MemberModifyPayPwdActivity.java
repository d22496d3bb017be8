/*
 * Pay-password screen that requeries member info on creation through MemberInfoManager and a
 * PayPwdHandler. When notified through CompleteCallback, it shows a one-button confirmation whose
 * wording and listener depend on isChangingPassword.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.tk.callback.CompleteCallback;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 设置或更改支付密码
 * 
 * 
 */
public class MemberModifyPayPwdActivity extends BaseActivity implements
		CompleteCallback {
	FragmentTransaction fragmentManager = null;
	Fragment fragment = null;
	/**
	 * Defaults to false, so onComplete reports a first-time setup unless this is set to true.
	 */
	boolean isChangingPassword;
	MemberInfoManager presenter;
	Handler handler = new PayPwdHandler(this);

	/**
	 * 初始化view
	 */
	private void initView() {
		// 初始化标题栏
		initTitleBarBack();
		setTitleBarText("支付密码");
		//初始化model对象
		presenter = new MemberInfoManager(this, handler);
		try {
			// Any exception from the query is swallowed, leaving the screen open with no message.
			presenter.queryMemberInfo(Constant.userId);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化布局
		setContentView(R.layout.activity_modify_pay_pwd);
		// 初始化View
		initView();
	}

	@Override
	public void onComplete() {
		// 设置或修改已成功，提示用户
		if (isChangingPassword) {
			// Type 1 dialog with only the first button labelled; the second label is empty and its
			// listener null.
			showChooseDoubleDialog(1, "支付密码修改成功", "知道了",
					new FinishClickListener(this), "", null, true);
		} else {
			showChooseDoubleDialog(1, "支付密码设置成功", "知道了",
					new CloseClickListener(this), "", null, true);
		}
	}
}
