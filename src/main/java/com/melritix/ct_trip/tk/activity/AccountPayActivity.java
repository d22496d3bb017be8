/*
 * Drives the personal-account payment screen. onCreate reads the serialized payment beans from the
 * launching Intent, finds the views and asks MemberInfoManager for the member's data, showing the
 * loading layout meanwhile. checkMemberAndPay sends the user to MemberInfoModifyActivity when the
 * mobile is empty or its check flag is neither "0" nor "true". With a usable mobile but no payment
 * password it shows NoPayPwdFragment; it then shows a loading fragment and requests red packets.
 * OrderFillinUtil and MemberInfoManager report through one shared handler. The red-packet choice
 * goes back to the caller with result code 201, and the activity closes.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.my.MemberInfoModifyActivity;
import com.melritix.ct_trip.my.bean.ResponseMyMemberInfoBean;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketPayBean;
import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.tk.callback.CompleteCallback;
import com.melritix.ct_trip.tk.callback.SelectCallback;
import com.melritix.ct_trip.tk.redpacket.NoPayPwdFragment;
import com.melritix.ct_trip.tk.redpacket.RedPacketMainFragment;
import com.melritix.ct_trip.tk.utils.OrderFillinUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 使用个人账户进行支付的处理Activity
 */
public class AccountPayActivity extends BaseActivity implements SelectCallback, CompleteCallback {

	OrderFillinUtil orderFillinUtil;
	MemberInfoManager memberUtil;
	/** 标识是否已绑定手机并设置支付密码 */
	boolean hasPayPwd = false;
	FrameLayout loadingLayout;
	String defaultAmount = "0";
	/**
	 * Shared by both helpers created in loadIntentExtras, so their replies arrive through this
	 * single handler; onComplete also posts message 86 to it.
	 */
	private Handler handler = new AccountPayHandler(this);

	/** 保存路由传递的Intent */
	private Intent intent;
	/** 保存需要个人红包支付参数的bean */
	RedPacketPayBean redPacketPayBean;
	RedPacketBean redPacketBean;
	/** 保存个人账户支付参数的bean */
	private AccountPayBean accountPayBean;
	OrderPayInfoBean orderPayInfo;
	RedPacketMainFragment paymentCallback;

	/** 加载中提示的Fragment */
	LoadingFragment loadingFragment;
	/** 储存个人账户信息的bean */
	ResponseMyMemberInfoBean memberInfo;
	/** 未设置支付密码时显示的Fragment */
	private NoPayPwdFragment noPwdFragment;
	private FrameLayout mainLayout;

	/**
	 * 获取路由传递的参数
	 */
	private void loadIntentExtras() {
		intent = getIntent();
		// The helpers are created here, and onCreate calls this method before loadAccount, which
		// uses memberUtil.
		orderFillinUtil = new OrderFillinUtil(this, handler);
		memberUtil = new MemberInfoManager(this, handler);
		// Each extra is read on its own. A missing accountpay extra resets accountPayBean to null,
		// while missing redpacketpay or orderpayinfo extras leave those fields unchanged.
		if (intent.getSerializableExtra("accountpay") != null) {
			accountPayBean = (AccountPayBean) intent
					.getSerializableExtra("accountpay");
		} else {
			accountPayBean = null;
		}

		if (getIntent() != null
				&& getIntent().getSerializableExtra("redpacketpay") != null) {
			redPacketPayBean = (RedPacketPayBean) getIntent()
					.getSerializableExtra("redpacketpay");
		}

		if (getIntent() != null
				&& getIntent().getSerializableExtra("orderpayinfo") != null) {
			orderPayInfo = (OrderPayInfoBean) getIntent()
					.getSerializableExtra("orderpayinfo");
		}

	}

	TextView endCityView;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleBarText("个人账户支付");
		initTitleBarBack();

		endCityView = (TextView) findViewById(R.id.endcity_textview);

		mainLayout = (FrameLayout) findViewById(R.id.layout_main);
		loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
	}

	/**
	 * 加载用户账户信息
	 */
	private void loadAccount() {
		// Needs initViews to have run first, because loadingLayout is looked up there; the query
		// result comes back through the shared handler.
		memberUtil.queryMemberInfo(Constant.userId);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 个人账户是否支持红包支付的判断方法
	 */
	final void checkMemberAndPay() {
		// 判断用户的个人信息是否可支持红包支付
		if ("".equals(Constant.userMobile)) {
			// An empty mobile sends the user to MemberInfoModifyActivity with jumpflag 2 and
			// closes this screen. The last branch does the same when the check flag is neither "0"
			// nor "true".
			hasPayPwd = false;
			Intent intent = new Intent();
			intent.setClass(this, MemberInfoModifyActivity.class);
			intent.putExtra("jumpflag", 2);
			startActivity(intent);
			finish();
		} else if ("0".equals(Constant.userMobileCheck)
				|| "true".equals(Constant.userMobileCheck)) {
			// With a usable mobile and no payment password, layout_main is replaced by
			// NoPayPwdFragment, which gets the mobile as its phone argument; otherwise hasPayPwd
			// becomes true.
			if (!Constant.isHavePayPwd) {
				hasPayPwd = false;
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				noPwdFragment = new NoPayPwdFragment();
				Bundle arg = new Bundle();
				arg.putString("phone", Constant.userMobile);
				noPwdFragment.setArguments(arg);
				fragmentTransaction.replace(R.id.layout_main, noPwdFragment, "fragment_nopaypwd");
				fragmentTransaction.commit();
			} else {
				hasPayPwd = true;
			}
		} else {
			hasPayPwd = false;
			Intent intent = new Intent();
			intent.setClass(this, MemberInfoModifyActivity.class);
			intent.putExtra("jumpflag", 2);
			startActivity(intent);
			finish();
		}

		// Runs after whichever branch was taken: the loading fragment goes into layout_loading and
		// the red-packet request is sent through orderFillinUtil.
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		loadingFragment = new LoadingFragment();
		Bundle value = new Bundle();
		value.putString("msg", "努力加载中，请稍等...");
		loadingFragment.setArguments(value);
		fragmentTransaction
				.replace(R.id.layout_loading, loadingFragment, "fragment_loading");
		fragmentTransaction.commit();
		orderFillinUtil.doGetRedPacket();
	}

	/** 该activity的onCreate方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 指定本activity使用的布局文件
		setContentView(R.layout.activity_accountpay);

		// 获取路由传递的参数
		loadIntentExtras();
		// 初始化控件
		initViews();
		// 加载个人账户信息
		loadAccount();
	}

	/** 选择是否使用红包支付后的回调，返回结果并关闭页面 */
	@Override
	public void onSelected(double canUseRedPacketValue, String payPwd, boolean isUsePacketPay) {
		// Both branches finish with result code 201. Only the use-red-packet branch attaches a
		// RedPacketPayBean under "redpacket", so the caller tells the two choices apart by that
		// extra. The amount is stored as a string, so 12.5 becomes "12.5".
		if (isUsePacketPay) {
			redPacketPayBean = new RedPacketPayBean();
			redPacketPayBean.setPayPwd(payPwd);
			redPacketPayBean.setPersonalValue(canUseRedPacketValue + "");
			Intent intent = new Intent();
			intent.putExtra("redpacket", redPacketPayBean);
			setResult(201, intent);
			finish();
		} else {
			setResult(201, new Intent());
			finish();
		}
	}

	/** 支付密码设置成功后的回调，以已取得的红包信息显示余额支付界面 */
	@Override
	public void onComplete() {
		tip("设置成功");
		// The flag is set before message 86 is posted, so whatever handles that message already
		// sees hasPayPwd as true.
		hasPayPwd = true;
		handler.sendEmptyMessage(86);
	}

}
