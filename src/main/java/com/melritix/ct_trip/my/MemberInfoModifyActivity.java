/*
 * Hosts one editing fragment chosen by the "jumpflag" extra: 1 nickname, 2 phone, 3 name, 4 login
 * password, 5 identity details. A single FragmentTransaction is begun in initFragment with an open
 * transition and committed once inside showModifyFragment.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 修改用户信息
 * 
 */
public class MemberInfoModifyActivity extends BaseActivity {
	FragmentTransaction fragmentTransaction;

	/**
	 * 初始化
	 */
	private void initFragment() {
		// 初始化标题栏
		initTitleBarBack();
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		// 初始化变量
		fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		// 设置动画
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// 根据跳转标志显示Fragment
		int jumpFlag = getIntent().getIntExtra("jumpflag", 0);
		// With a missing flag (0) no fragment is added and the begun transaction is never
		// committed, leaving the container empty.
		if (jumpFlag != 0) {
			showModifyFragment(jumpFlag);
		}
	}
	
	/**
	 * 开始进行Fragment切换
	 * @param jumpFlag 跳转标志
	 */
	private void showModifyFragment(int jumpFlag){
		switch (jumpFlag) {
		case 1:
			// 修改用户昵称
			ChangeNicknameFragment changeNicknameFragment = new ChangeNicknameFragment();
			// replace removes whatever fragment already sits in the container before adding this
			// one.
			fragmentTransaction
					.replace(R.id.fragment_layout_member_info_change,
							changeNicknameFragment).commit();
			break;
		case 2:
			// 修改手机号
			if ("0".equals(Constant.userMobileCheck)) {
				NewPhoneFragment newPhoneFragment = new NewPhoneFragment();
				fragmentTransaction
						.replace(R.id.fragment_layout_member_info_change,
								newPhoneFragment).commit();
			} else {
				ChangePhoneFragment changePhoneFragment = new ChangePhoneFragment();
				fragmentTransaction.replace(
						R.id.fragment_layout_member_info_change,
						changePhoneFragment).commit();
			}

			break;
		case 3:
			// 修改名字
			ChangeNameFragment changeNameFragment = new ChangeNameFragment();
			fragmentTransaction
			.replace(R.id.fragment_layout_member_info_change,
					changeNameFragment).commit();
			break;
		case 4:
			// 修改登录密码
			ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
			fragmentTransaction.replace(
					R.id.fragment_layout_member_info_change,
					changePasswordFragment).commit();
			break;
		case 5:
			// 修改身份证中的姓名和证件信息
			ChangeIdentityFragment changeIdentityFragment = new ChangeIdentityFragment();
			fragmentTransaction.replace(
					R.id.fragment_layout_member_info_change,
					changeIdentityFragment).commit();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// 初始化View
		setContentView(R.layout.activity_member_info_change);
		// 初始化Fragment
		initFragment();
	}

}
