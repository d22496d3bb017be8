/*
 * Drives the payment step for one order. onCreate reads the order id, cities and line data from
 * the launching intent, registers the pay and countdown broadcast receivers, and shows a loading
 * fragment. Every onResume reloads the order's pay info through OrderLoader, and the pay utilities
 * and the loader all share one handler. Once the data is in, loadPayFragments fills four
 * containers with line, price, account and pay-mode fragments. The account-balance choice comes
 * back from AccountPayActivity into accountPay, and doPay sends that value to the pay request. A
 * finished payment leads to OrderPayFinishActivity.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingErrorFragment;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.common.fragment.ViewCallback;
import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.ct_trip.tk.b.detail.LineInfoFragment;
import com.melritix.ct_trip.tk.b.detail.TotalPriceFragment;
import com.melritix.ct_trip.tk.pay.AccountPayFragment;
import com.melritix.ct_trip.tk.pay.PayModeFragment;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketPayBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.tk.bean.pay.NoNeedPayBean;
import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.tk.callback.RefreshCallback;
import com.melritix.ct_trip.tk.utils.OrderLoader;
import com.melritix.ct_trip.tk.utils.alipay.AlipayUtil;
import com.melritix.ct_trip.tk.utils.tenpay.TxPayUtil;
import com.melritix.ct_trip.tk.utils.wxpay.WXPayUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

/**
 * 订单支付页面
 * 
 */
public class OrderPayActivity extends BaseActivity implements
		ViewCallback, RefreshCallback {
	// 头部公告
	private LinearLayout noticeLayout;
	// 支付按钮布局
	private LinearLayout payNowLayout;
	// 加载布局
	FrameLayout loadingLayout;
	// 总价
	TextView priceText, headNoticeText;

	// 加载页面
	LoadingFragment loadingFragment;
	/**
	 * Kept as a field so onActivityResult can update its shown due amount after the account-pay
	 * screen returns.
	 */
	AccountPayFragment accountPayFragment;
	PayModeFragment payModeFragment;

	// 订单加载工具类
	OrderLoader orderLoader;

	/**
	 * All three pay utilities get the same handler, so their results come back on the main thread
	 * to one place.
	 */
	AlipayUtil aliPayUtil;
	TxPayUtil txPayUtil;
	WXPayUtil wxPayUtil;
	// 支付详情页面数据实体类
	OrderPayInfoBean orderPayInfo;
	// 不需要进入支付详情页的支付信息bean
	NoNeedPayBean noNeedPay;

	/**
	 * Read from the intent; startCity's id is needed on every reload, so a missing extra breaks
	 * onResume and errorViewClick.
	 */
	CityBean startCity, endCity;
	private LineItemBean lineItem;
	private FilterOneSchBean filterOneSch;
	/**
	 * Holds the balance the user chose to spend. It is replaced or set to null by onActivityResult
	 * and read by doPay.
	 */
	AccountPayBean accountPay;
	// 应支付金额
	String payAmount;
	// 返回的红包金额页面数据实例
	RedPacketPayBean redPacketPay;
	// 订单id
	String orderId;
	// 最后支付时间标志
	String lastTimeTag;
	// 广播接收器
	private PayBroadcastReceiver finishReceiver;
	private CountdownReceiver lastTimeReceiver;
	/**
	 * Starts at zero; no code in this class reads or changes it.
	 */
	private int retryCount = 0;

	/**
	 * Only values above zero are passed on as the pre-selected pay mode; zero and negative values
	 * both become -1.
	 */
	int selectedPayMode = -1;
	// 订单是否有效
	boolean isOrderActive = true;

	/**
	 * Passed to the pay utilities and the order loader, which are all built in readIntentExtras,
	 * so it must exist before that runs.
	 */
	Handler handler = new OrderPayHandler(this);

	/**
	 * 显示加载错误页面
	 */
	final void showLoading(String tips) {
		// Despite the method name, this puts the error fragment into the loading container, and
		// its "msg" argument carries the text to show.
		LoadingErrorFragment tipFragment = new LoadingErrorFragment();
		Bundle bundle = new Bundle();
		bundle.putString("msg", tips);
		tipFragment.setArguments(bundle);
		android.support.v4.app.FragmentTransaction trans = fragmentManager
				.beginTransaction();
		trans.replace(R.id.layout_loading, tipFragment);
		// The commit is wrapped so that a failing transaction is only logged. The container is
		// made visible either way.
		try {
			trans.commit();
		} catch (Exception e) {
			Log.i("cp_trip", "-loadingErrorFragment- fragment load exception");
		}

		loadingLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * 注册最后支付时间广播接收器
	 */
	private void registerLastTimeReceiver() {
		// An order opened without a "lasttimetag" extra gets no countdown receiver, and
		// onDestroy's null check then skips unregistering it.
		if (null == lastTimeTag)
			return;
		lastTimeReceiver = new CountdownReceiver(this);

		IntentFilter timeFilter = new IntentFilter();
		// The intent action is the tag string from the launching intent, so only broadcasts sent
		// under that exact tag reach this receiver.
		timeFilter.addAction(lastTimeTag);
		timeFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(lastTimeReceiver, timeFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_orderpay);

		// Must run before initViews. It creates orderLoader and the handler users that onResume,
		// which comes right after onCreate, calls at once.
		readIntentExtras();
		initViews();
		registerLastTimeReceiver();
	}

	private void initViews() {
		this.setTitleBarText("支付订单");
		this.initTitleBarBack();

		// 顶部头部
		noticeLayout = (LinearLayout) this.findViewById(R.id.layout_notice);
		// 加载layout
		loadingLayout = (FrameLayout) this.findViewById(R.id.layout_loading);
		// 支付按钮layout
		payNowLayout = (LinearLayout) this.findViewById(R.id.layout_paynow);
		// 支付按钮设置监听事件
		payNowLayout.setOnClickListener(new PayNowClickListener(this));
		// 立即支付中应付总额
		priceText = (TextView) this.findViewById(R.id.textView6);
		// 头部
		headNoticeText = (TextView) findViewById(R.id.tv_headnotice);

		// 加载页面
		loadingFragment = new LoadingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("msg", "努力加载中，请稍等...");
		loadingFragment.setArguments(bundle);
		android.support.v4.app.FragmentTransaction trans = fragmentManager
				.beginTransaction();
		// The loading fragment takes the container until loaded data replaces the content.
		trans.replace(R.id.layout_loading, loadingFragment);
		try {
			trans.commit();
		} catch (Exception e) {
			Log.i("cp_trip", "-LoadingFragment- fragment load exception");
		}
		loadingLayout.setVisibility(View.VISIBLE);

	}

	private void readIntentExtras() {
		orderId = getIntent().getStringExtra("orderid");
		lastTimeTag = getIntent().getStringExtra("lasttimetag");
		startCity = (CityBean) getIntent().getSerializableExtra("startcity");
		endCity = (CityBean) getIntent().getSerializableExtra("endcity");
		lineItem = (LineItemBean) getIntent().getSerializableExtra("lineitem");
		filterOneSch = (FilterOneSchBean) getIntent().getSerializableExtra(
				"filteronesch");

		// 注册支付广播接收器
		finishReceiver = new PayBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Pay results arrive as broadcasts on the "tts.pay" action. The maximum priority lets this
		// receiver run ahead of others for ordered broadcasts.
		filter.addAction("tts.pay");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(finishReceiver, filter);

		aliPayUtil = new AlipayUtil(this, handler);
		txPayUtil = new TxPayUtil(this, handler);
		wxPayUtil = new WXPayUtil(this, handler);

		orderLoader = new OrderLoader(this, handler);
	}

	/**
	 * 加载支付页面数据
	 */
	final void loadPayFragments() {
		// 显示头部公告
		noticeLayout.setVisibility(View.VISIBLE);

		// set Fragments
		android.support.v4.app.FragmentTransaction trans = fragmentManager
				.beginTransaction();
		// LineInfo fragment
		LineInfoFragment lineInfoFragment = new LineInfoFragment();
		Bundle bundle = new Bundle();
		// The value 202 is given to three of the fragments as their "id" argument.
		bundle.putInt("id", 202);
		bundle.putSerializable("orderpayinfo", orderPayInfo);
		bundle.putSerializable("lineitem", lineItem);
		bundle.putSerializable("startcity", startCity);
		bundle.putSerializable("endcity", endCity);
		lineInfoFragment.setArguments(bundle);
		trans.replace(R.id.layout1, lineInfoFragment);
		// TotalPrice fragment
		TotalPriceFragment totalPriceFragment = new TotalPriceFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("id", 202);
		bundle2.putSerializable("orderpayinfo", orderPayInfo);
		totalPriceFragment.setArguments(bundle2);
		trans.replace(R.id.layout2, totalPriceFragment);
		// AccountPay fragment
		accountPayFragment = new AccountPayFragment();
		// 设置一些参数
			Bundle bundle3 = new Bundle();
			// This reads orderPayInfo's detail and account balance without null checks, so it must
			// run only after the pay info has loaded.
			bundle3.putString("due", orderPayInfo.getDetail()
					.getAccountBalance().getBalance());
			bundle3.putSerializable("accountPay", accountPay);
			bundle3.putSerializable("orderpayinfo", orderPayInfo);
			accountPayFragment.setArguments(bundle3);
		trans.replace(R.id.layout_personal, accountPayFragment);

		// PayMode fragment
		payModeFragment = new PayModeFragment();
		Bundle bundle4 = new Bundle();
		bundle4.putInt("id", 202);
		// Example: selectedPayMode 2 gives "selected"=2, while 0 or -1 gives "selected"=-1.
		if (selectedPayMode > 0) {
			bundle4.putInt("selected", selectedPayMode);
		} else
			bundle4.putInt("selected", -1);
		bundle4.putSerializable("orderpayinfo", orderPayInfo);
		payModeFragment.setArguments(bundle4);
		trans.replace(R.id.layout3, payModeFragment);

		try{
			// commitAllowingStateLoss lets the fragments be swapped even after the activity state
			// is saved. This method can run from an async load result.
			trans.commitAllowingStateLoss();
		} catch (Exception e) {
			}
	}


	/**
	 * 进入支付完成界面
	 */
	final void startFinishActivity() {
		Intent intent = new Intent(this, OrderPayFinishActivity.class);
		intent.putExtra("startcity", startCity);
		intent.putExtra("endcity", endCity);
		// These keys, "lineitembean" and "filteroneschbean", differ from the ones this activity
		// reads. They match what OrderPayFinishActivity.readIntentExtras expects.
		intent.putExtra("lineitembean", lineItem);
		intent.putExtra("filteroneschbean", filterOneSch);
		intent.putExtra("orderid", orderId);
		startActivity(intent);
		// Finishing here keeps the pay page out of the back stack once the finish page opens.
		finish();
	}

	private void showLoadingView() {
		loadingFragment = new LoadingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("msg", "努力加载中，请稍等...");
		loadingFragment.setArguments(bundle);
		android.support.v4.app.FragmentTransaction trans = fragmentManager
				.beginTransaction();
		trans.replace(R.id.layout_loading, loadingFragment);
		try {
			trans.commit();
		} catch (Exception e) {
			Log.i("cp_trip", "-LoadingFragment- fragment load exception");

		}
		loadingLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * 进行支付操作
	 */
	final void doPay() {
		// The amount due is worked out fresh on each attempt from the order's attribute2 and its
		// attribute list.
		payAmount = new PriceCalculator().calculateBalance(orderPayInfo.getDetail()
				.getOrderVo().getAttribute2(), orderPayInfo.getDetail()
				.getAttributeList());
		double fRealPay = Double.parseDouble(payAmount);
		// Example: a chosen balance of "50.00" against a due of "30.00" shows the adjust dialog
		// and sends no request. "30.00" against "30.00" goes on to pay.
		if (Double.parseDouble(this.accountPay.getUseBalance()) > fRealPay) {
			showChooseDoubleDialog(1, "账户支付金额大于所需支付金额，自动调整账户支付金额为所需支付金额",
					"知道了", new UseBalanceClickListener(this), "", null, true);
		} else {
			doBehaviorAction("4", this.orderId);
			// The flag is cleared before requesting the pay URL. No pay mode is passed in, and the
			// account-pay bean carries the balance part.
			txPayUtil.hasPayMode = false;
			txPayUtil.doGetTxPayUrl(null, Constant.userId,
					this.orderId, accountPay, null);
		}
	}

	@Override
	public void onRefresh() {
		// 判断非空
		if ("".equals(Constant.userMobile.trim())) {
			// An empty mobile number asks the user to verify first and does not open account pay.
			showChooseDoubleDialog(2, "为了您的账户安全，请先去验证手机号码",
					"立即验证", new AccountPayClickListener(this), "取消",
					onDefaultClickListener, true);
		} else if (!"0".equals(Constant.userMobileCheck)
				&& !"true".equals(Constant.userMobileCheck)) {
			// Only a check value of "0" or "true" counts as verified; any other value, such as
			// "1", shows the same prompt.
			showChooseDoubleDialog(2, "为了您的账户安全，请先去验证手机号码",
					"立即验证", new AccountPayClickListener(this), "取消",
					onDefaultClickListener, true);
		} else {
			// 跳转到支付账户信息填写页面
			Intent intent = new Intent(OrderPayActivity.this,
					AccountPayActivity.class);
			// 账户支付信息实例
			intent.putExtra("accountpay", accountPay);
			// 是否随机红包
			if (null != this.redPacketPay) {
				intent.putExtra("redpacketpay", redPacketPay);
			}
			if (null != this.orderPayInfo) {
				intent.putExtra("orderpayinfo", this.orderPayInfo);
			}
			// Request code 101 is matched in onActivityResult, where only result 201 changes
			// anything.
			startActivityForResult(intent, 101);
		}
	}

	@Override
	public void errorViewClick() {
		// The reload is started before the loading view is shown again. Its result arrives through
		// the shared handler.
		orderLoader.loadOrderPayInfo(Constant.userId, orderId,
				startCity.getCityId());
		showLoadingView();
	}

	@Override
	public void finishView() {
		// 是否放弃支付
		showChooseDoubleDialog(2, "订单还未支付，是否确认返回",
				"返回", new OrderPayChooseListener(this), "继续支付",
				new OrderPayChooseListener(this), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			switch (resultCode) {
			// A result of 201 with a red packet builds a new AccountPayBean from it. A result of
			// 201 without one clears accountPay and shows an empty due line.
			case 201:
				// 获取红包实例对象
				redPacketPay = (RedPacketPayBean) data
						.getSerializableExtra("redpacket");
				// 不为空代表选择了随机红包
				if (null != redPacketPay) {
					// 定义账户支付信息类
					accountPay = new AccountPayBean();
					// 账户支付密码
					accountPay.setPayPwd(redPacketPay.getPayPwd());
					// 是否使用账户余额
					accountPay.setUseBalanceFlag("Y");
					// 使用的余额
					accountPay.setUseBalance(redPacketPay.getPersonalValue());

					// The fragment shows "-￥" followed by the used balance, formatted by
					// appendFloat with 2, in black. This marks that a balance is being applied.
					accountPayFragment
							.showDue("-￥"
									+ StringUtil.appendFloat(
											accountPay.getUseBalance(), 2),
									R.color.black);

				}
				// 红包为空代表没有选择
				else {
					accountPayFragment.showDue("-￥",
							R.color.hint_text);
					// 将红包置为空
					accountPay = null;
				}
				break;
			default:
				break;
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers were registered against this activity, so they are unregistered when it
		// is destroyed.
		if (null != this.finishReceiver)
			unregisterReceiver(this.finishReceiver);
		if (null != this.lastTimeReceiver)
			unregisterReceiver(this.lastTimeReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 是否放弃支付
			showChooseDoubleDialog(2, "订单还未支付，是否确认返回",
					"返回", new OrderPayChooseListener(this), "继续支付",
					new OrderPayChooseListener(this), false);
			// Returning true consumes BACK, so leaving goes only through the confirm dialog's
			// listener.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 订单是否有效，需要刷新一遍
		if (!isOrderActive) // 如果无效，结束本页面
		{
			// Once the order is marked inactive, coming back to this page closes it instead of
			// reloading.
			finish();
		} else
			orderLoader.loadOrderPayInfo(Constant.userId, orderId,
					startCity.getCityId());
	}

}
