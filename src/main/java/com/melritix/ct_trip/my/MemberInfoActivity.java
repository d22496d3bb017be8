/*
 * Member profile screen: each row opens an editing screen or dialog, the avatar row offers camera
 * or gallery, and the logout button clears the signed-in state. Editing rows all open
 * MemberInfoModifyActivity with a different jumpflag, which selects the fragment shown there.
 * onResume requeries member info for Constant.userId through MemberInfoManager, which is built
 * with MemberInfoHandler, so the page refreshes after each edit screen closes. Avatar uploads come
 * back through onUploadSuccess, inherited from AvatarActivity.
 */
package com.melritix.ct_trip.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.ct_trip.utils.view.CircleImageView;
import com.melritix.hybird.nj.R;

/**
 * 管理个人信息
 * 
 */
public class MemberInfoActivity extends AvatarActivity implements
		OnClickListener {
	private LinearLayout nicknameLayout;// 昵称修改
	private LinearLayout phoneLayout;// 电话修改
	private LinearLayout avatarLayout;// 头像修改
	private LinearLayout changePasswordLayout;
	private LinearLayout changePwdLayout;
	private LinearLayout nameLayout;// 真实姓名修改
	private LinearLayout identityCardLayout;// 身份证修改
	private Button logoutButton;// 注销按钮
	MemberInfoManager memberLoader;
	// 修改后的数据
	String nicknameValue;
	String nameValue;
	String phoneValue;
	String cardValue;
	String pendingNickname;
	String pendingCardCode;
	String pendingName;

	TextView drvDateText;
	TextView drvWeekText;
	TextView phoneText;
	TextView nicknameText;
	TextView cardNumberText;
	TextView cardTypeText;
	TextView birthText;
	TextView changePwdSecondText; // 修改支付密码或设置支付密码的显示文本

	CircleImageView avatarImage; // 头像
	Handler handler = new MemberInfoHandler(this);

	/**
	 * 显示验证手机的对话框
	 * 
	 * @param message 对话框提示内容
	 */
	private void showVerifyPhoneDialog(String message) {
		// Type 2 dialog whose "取消" button uses DismissDialogClickListener and whose "立即验证" button
		// uses ModifyInfoClickListener, with false as the last argument.
		showChooseDoubleDialog(2, message, "取消",
				new DismissDialogClickListener(
						this), "立即验证", new ModifyInfoClickListener(
						this), false);
	}

	/**
	 * 初始化控件，加入监听器
	 */
	private void initViews() {
		// 初始化标题栏
		initTitleBarBack();
		setTitleBarText(getResources().getString(R.string.member_member_personal_info));
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		// 初始化变量
		nicknameLayout = (LinearLayout) findViewById(R.id.nickname_layout);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		nameLayout = (LinearLayout) findViewById(R.id.name);
		identityCardLayout = (LinearLayout) findViewById(R.id.identity_card);
		changePasswordLayout = (LinearLayout) findViewById(R.id.change_password_layout);
		changePwdLayout = (LinearLayout) findViewById(R.id.change_pwd_layout);
		logoutButton = (Button) findViewById(R.id.button2);
		avatarLayout = (LinearLayout) findViewById(R.id.avatar_layout);
		avatarImage = (CircleImageView) findViewById(R.id.img_avatar);
		drvDateText = (TextView) findViewById(R.id.drvDateTv);
		drvWeekText = (TextView) findViewById(R.id.drvWeekTv);
		phoneText = (TextView) findViewById(R.id.textView6);
		nicknameText = (TextView) findViewById(R.id.textView7);
		cardNumberText = (TextView) findViewById(R.id.textView8);
		cardTypeText = (TextView) findViewById(R.id.textView11);
		birthText = (TextView) findViewById(R.id.textView15);
		changePwdSecondText = (TextView) findViewById(R.id.tv_change_pwd_second);
		// 加入监听器
		nicknameLayout.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		identityCardLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		changePwdLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		memberLoader = new MemberInfoManager(this, handler);
	} // 更新头像

	@Override
	void onUploadSuccess() {
		super.onUploadSuccess();
		// The empty-string check runs first and passes null only as an argument to equals, so a
		// null address is never dereferenced; null and empty both fall back to the default
		// userlogo image.
		if (!"".equals(Constant.userImgAddress)
				&& Constant.userImgAddress != null) {
			ImageLoader.getInstance().displayImage(Constant.userImgAddress,
					avatarImage);
		} else {
			avatarImage.setImageResource(R.drawable.userlogo);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.nickname_layout:// 昵称修改
			intent = new Intent(this, MemberInfoModifyActivity.class);
			// jumpflag 1 to 5 select nickname, phone, name, login password and identity fragments
			// in MemberInfoModifyActivity.
			intent.putExtra("jumpflag", 1);
			startActivity(intent);
			break;
		case R.id.name:// 姓名修改
			intent = new Intent(this, MemberInfoModifyActivity.class);
			intent.putExtra("jumpflag", 3);
			startActivity(intent);
			break;
		case R.id.identity_card:// 身份证信息修改
			intent = new Intent(this, MemberInfoModifyActivity.class);
			intent.putExtra("jumpflag", 5);
			startActivity(intent);
			break;
		case R.id.phone_layout:// 手机修改
			intent = new Intent(this, MemberInfoModifyActivity.class);
			intent.putExtra("jumpflag", 2);
			startActivity(intent);
			break;
		case R.id.change_password_layout: // 修改密码
			intent = new Intent(this, MemberInfoModifyActivity.class);
			intent.putExtra("jumpflag", 4);
			startActivity(intent);
			break;
		case R.id.avatar_layout:// 头像修改
			// 打开头像选择对话框
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).setTitle("选择相片").setItems(
						new String[] { "拍照", "从相册中选择" }, pickerListener).setNegativeButton("取消", null)
						.show();
				
			}else{
				new AlertDialog.Builder(this).setTitle("选择相片").setItems(new String[]{"拍照", "从相册中选择"}, pickerListener).setNegativeButton("取消",null).show();
			}

			break;
		case R.id.change_pwd_layout:
			// 修改或设置支付密码
			if("0".equals(Constant.userMobileCheck)||"true".equals(Constant.userMobileCheck)){
				// 如果已绑定
				startActivity(new Intent(this, MemberModifyPayPwdActivity.class));
			} else {
				// 还未验证
				showVerifyPhoneDialog("为了您的账户安全，请先去验证手机号码");
			}
			break;
		case R.id.button2:// 点击注销按钮
			// 清空用户信息，关闭当前界面
			HttpUtil.logoutAsync(this);
			doBehaviorAction("6", "");
			// Every cached user field in Constant is reset so other screens see a logged-out user,
			// and the saved userName and userPwd preferences are blanked as well.
			Constant.userId = "";
			Constant.userImgAddress = "";
			Constant.userMobile = "";
			Constant.userMobileDone = "";
			Constant.userNickname = "";
			Constant.userCardname = "";
			Constant.userCardcode = "";
			Constant.isHavePayPwd = false;
			Constant.userMobileCheck = "";
			PreferencesUtil.setSharedStringData(this, "userName", "");
			PreferencesUtil.setSharedStringData(this, "userPwd", "");
			// Share state is reset in memory and also persisted, so it stays off after a restart.
			Constant.SHARE_STATE = false;
			PreferencesUtil.setSharedBooleanData(this, "shareState",
					Constant.SHARE_STATE);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 初始化布局
		setContentView(R.layout.activity_member_info);
		
		// 初始化控件
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on create, so edits made in the modify screens show up on
		// return.
		memberLoader.queryMemberInfo(Constant.userId);
	}
}
