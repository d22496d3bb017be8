/*
 * Shows the user's account amounts and, depending on global flags, a pay-password setup fragment
 * and a refund fragment. onCreate binds views and creates a BonusAccountService wired to an
 * AccountInfoHandler. Each onResume asks that service for account info, and the handler later
 * fills the views and calls back into showMainFragment and showRefundFragment. The fetched balance
 * is kept so the refund fragment can read it through getRefundCash, and onDataChanged routes
 * either to the pay-password page or to a phone verification dialog.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.MemberModifyPayPwdActivity;
import com.melritix.ct_trip.my.bonus_account.adapter.DataListener;
import com.melritix.ct_trip.my.bonus_account.refund.ui.RefundCashSource;
import com.melritix.ct_trip.my.bonus_account.refund.ui.RefundSelectionFragment;
import com.melritix.ct_trip.my.utils.BonusAccountService;
import com.melritix.ct_trip.tk.redpacket.NoMobileFragment;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/***
 * 个人账户查询页面
 */
public class MyAccountInfoActivity extends BaseActivity implements DataListener,RefundCashSource{
	/**
	 * Created in initViews; the handler reads the last parsed response back from it.
	 */
	BonusAccountService loader = null;
	/**
	 * Null until the first successful load, so getRefundCash returns null before that.
	 */
	String balance;// 可退款金额

	FrameLayout mainLayout;// 未设置支付密码时显示的框架布局
	
	private FrameLayout refundLayout;//退款框架布局
	private Fragment mainFragment=null;
	private Fragment refundFragment=null;//退款框架
	/**
	 * Built at field initialisation and handed to the loader, so result messages are delivered to
	 * AccountInfoHandler.
	 */
	private Handler handler = new AccountInfoHandler(this);//定义处理器    
	
	// 显示各种交易金额的TextView
	TextView allMoneyView, appMoneyView, remainingView;
	
	/**加载提示*/
	TextView loadingText;

	/**
	 * 显示退款界面
	 */
	final void showRefundFragment(int refundMode) {
		// Each call builds a fresh RefundSelectionFragment and replaces whatever sits in the refund
		// container, so repeated loads do not stack fragments.
		refundLayout = (FrameLayout)findViewById(R.id.layout_refund);
		refundFragment = new RefundSelectionFragment();//添加退款界面
		Bundle refundArgs = new Bundle();
		// The handler passes 1 when there is a positive balance and 2 otherwise.
		refundArgs.putInt("refund_mode", refundMode);//退款模式
		refundFragment.setArguments(refundArgs);
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.layout_refund, refundFragment)
		.commit();
	}
	

	private void resetState() {
	}

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		initTitleBarBack();
		setTitleBarText("个人账户");
		mainLayout = (FrameLayout)findViewById(R.id.layout_main);
		allMoneyView = (TextView) findViewById(R.id.endcity_textview);
		appMoneyView = (TextView) findViewById(R.id.my_account_deal);
		remainingView = (TextView) findViewById(R.id.my_account_remaining);
		loadingText = (TextView) findViewById(R.id.tv_account);
		loadingText.setText("努力加载中，请稍等...");
		// The service gets this activity's handler, so its results come back as messages rather
		// than direct calls.
		loader = new BonusAccountService(handler, this);// 查询个人账户中的余额
	}

	/**
	 * 加载账户信息
	 */
	final void loadAccountInfo() {
		resetState();
		loader.fetchAccountInfo();
	}
	
	/**
	 * 展示支付密码设置界面
	 */
	final void showMainFragment() {
		mainFragment = new NoMobileFragment();
		Bundle fragArgs = new Bundle();
		// replace drops any fragment already in layout_main, so repeated successful loads keep a
		// single instance.
		fragArgs.putString("flag", this.getClass().getName());// 启动该fragment的activity类名
		mainFragment.setArguments(fragArgs);
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.layout_main, mainFragment)
		.commit();
	}

	/**
	 * 显示验证手机号码的对话框
	 * */
	public void showVerifyDialog() {
		// Cancel dismisses chooseDialog; the confirm button opens the member info page with
		// jumpflag 2 and then dismisses it. The leading 2 and the trailing false are passed to
		// BaseActivity as given.
		showChooseDoubleDialog(2,"为了您的账户安全，请您先验证手机号码" , "取消", new DismissDialogListener(this),
				"立即验证", new VerifyClickListener(this), false);
	}
	
	/***
	 * 手机已验证则进入修改支付密码页面，否则提示先验证手机
	 */
	@Override
	public void onDataChanged() {
		// Constant.userMobileCheck counts as verified when it is "0" or "true"; null or any other
		// value shows the verification dialog.
		if("0".equals(Constant.userMobileCheck) || "true".equals(Constant.userMobileCheck)){
			// 手机已验证 则 进入修改支付密码页面
			startActivity(new Intent(this,MemberModifyPayPwdActivity.class));
		}else{
			/*
			 * 手机未验证 则 提示客户先进行手机安全认证
			 */
			showVerifyDialog();
		}
	}

	/**
	 * 获取可退款金额 用于回调
	 */
	@Override
	public String getRefundCash() {
		return balance;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		initViews();
	}
	
	/**每次显示时加载账户信息*/
	@Override
	protected void onResume() {
		super.onResume();
		// Exceptions from starting the load are ignored, so a failure here changes nothing on
		// screen.
		try {
			loadAccountInfo();
		} catch (Exception e) {
			// ignore exception
		}
	}
}
