/*
 * Login screen that keeps the login button greyed out until the required fields are filled, then
 * submits the account, an MD5 hash of the password and an optional captcha code. Every text change
 * in the three inputs runs refreshLoginState, which requires the captcha field only while its
 * layout is on screen. LoginManager and MemberInfoManager are both built with the same
 * LoginResultHandler, so their replies arrive through one handler. The captcha layout starts
 * hidden, and a captcha is requested through refreshCheckCode or the send-code text.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.utils.LoginManager;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.hybird.nj.R;

public class LoginActivity extends BaseActivity implements OnClickListener, TextWatcher {
	
	
	EditText accountInput, passwordInput, checkCodeInput; // 用户名，密码，验证码输入框
	private Button loginButton; // 登录
	private TextView registerText;  // 跳转注册页面
	private TextView refindPwdText; // 跳转找回密码页面
	private TextView sendCodeText;
	ImageView checkCodeImage; // 获取验证码图片
	LoginManager loginPresenter; // 主持者
	private String account, password, checkCode; // 登录用到的用户名，密码，验证码
	LinearLayout checkCodeLayout;
	int mode;
	MemberInfoManager loader;
	Handler handler = new LoginResultHandler(this);

	private void initViews() {
		// 执行初始化操作
		accountInput = (EditText) findViewById(R.id.editText1);
		passwordInput = (EditText) findViewById(R.id.editText2);
		checkCodeInput = (EditText) findViewById(R.id.editText3);
		loginButton = (Button) findViewById(R.id.button1);
		registerText = (TextView) findViewById(R.id.endcity_textview);
		refindPwdText = (TextView) findViewById(R.id.tv_refind_pwd);
		checkCodeImage = (ImageView) findViewById(R.id.webView1);
		sendCodeText = (TextView) findViewById(R.id.drvWeekTv);
		checkCodeLayout = (LinearLayout)findViewById(R.id.checkcode_layout);
		// Starts hidden, so a first attempt needs only account and password.
		checkCodeLayout.setVisibility(View.GONE);
		// 设置监听器
		loginButton.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		refindPwdText.setOnClickListener(this);
		accountInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		checkCodeInput.addTextChangedListener(this);
		loginPresenter = new LoginManager(this,handler);
		loader = new MemberInfoManager(this, handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.melritix.ct_trip.my.LoginActivity");
		refreshLoginState();
	}
	
	/**
	 * 刷新登录按钮是否置灰
	 */
	final void refreshLoginState(){
		// isShown also checks every ancestor, so the captcha rule applies only while the layout is
		// actually displayed.
		if(checkCodeLayout.isShown()){
			// 显示验证码时，还需填写验证码
			if(!"".equals(checkCodeInput.getText().toString())){
				// 检查账号，密码和验证码输入
				updateLoginButtonState();
			} else {
				// Uses the same grey drawable and text colour as updateLoginButtonState does for
				// an empty account or password, so both paths render the disabled look
				// identically.
				loginButton.setClickable(false);
				loginButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_grey));
				loginButton.setTextColor(context.getResources().getColor(R.color.text));
			}
		} else {
			// 检查账号和密码输入
			updateLoginButtonState();
		}
		
	}
	
	/**
	 * 刷新登录按钮状态
	 */
	private void updateLoginButtonState(){
		// Only the empty string counts as missing; input of only spaces enables the button.
		if("".equals(accountInput.getText().toString())
				|| "".equals(passwordInput.getText().toString())){
			loginButton.setClickable(false);
			loginButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_grey));
			loginButton.setTextColor(context.getResources().getColor(R.color.text));
		} else {
			// Taps are blocked through setClickable, not setEnabled, so the grey drawable is the
			// only visual cue of the disabled state.
			loginButton.setClickable(true);
			loginButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_orange));
			loginButton.setTextColor(context.getResources().getColor(R.color.white));
		}
	}

	/**
	 * 刷新验证码图片
	 */
	final void refreshCheckCode() {
		loginPresenter.openCaptcha();
		// Each refresh attaches a new LoginTouchListener; setOnTouchListener replaces the previous
		// listener rather than adding another.
		checkCodeImage.setOnTouchListener(new LoginTouchListener(this));
	}

	public void initLayout() {
		// 初始化布局
		setContentView(R.layout.activity_login);
		// 初始化标题栏
		initTitleBarBack();
		setTitleBarText(getResources().getString(R.string.login_login_title));
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		// 初始化布局内容
		initViews();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// A change in any of the three fields re-evaluates the button.
		refreshLoginState();
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.endcity_textview:// 点击注册界面
			// finish runs before startActivity, so Back from registration does not return to this
			// screen.
			finish();
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			break;
		case R.id.drvWeekTv:
			// 刷新验证码
			loginPresenter.openCaptcha();
			break;
		case R.id.button1:// 点击登录按钮
			// 获取用户输入的用户名，密码和验证码数据
			account = accountInput.getText().toString();
			password = passwordInput.getText().toString();
			// Captcha text is sent only while its layout is displayed; otherwise an empty code is
			// passed.
			if (checkCodeLayout.isShown()) {	
				checkCode = checkCodeInput.getText().toString();
			} else {
				checkCode = "";
			}
			// 提交登录请求
			try {
				// The password is MD5-hashed before it is handed on; the captcha input is cleared
				// only when the call returns without throwing, and any exception is just printed.
				loginPresenter.login(account, MD5.getMD5(password),checkCode);
				checkCodeInput.setText("");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_refind_pwd:
			// 找回密码
			startActivity(new Intent(LoginActivity.this,RefindPwdActivity.class));
			break;
		// 弹出对话框中的推荐注册
		case R.id.dialog_common_choose_first:
			// These two ids belong to the choice dialog inherited from BaseActivity; the first
			// opens registration and closes this screen, the second only dismisses.
			chooseDialog.dismiss();
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			finish();
			break;
		// 弹出对话框中的取消
		case R.id.dialog_common_choose_second:
			chooseDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化布局
		initLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}
}
