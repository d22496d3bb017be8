/*
 * Shows the result of a payment and keeps checking on the order until its status is known.
 * onCreate reads the order id and trip data from the intent, shows a loading fragment, and starts
 * an OrderPollThread bound to this activity. Request and refresher results come back through one
 * handler. showStateFragments then fills the fixed containers for one of four status codes,
 * tagging each fragment with a status tag. onFragmentAction uses that tag and the clicked view id
 * to pick which order-detail or account screen to open, setting Constant.ORDERREFRESH before
 * leaving.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.common.fragment.FragmentActionListener;
import com.melritix.ct_trip.common.fragment.HintFragment;
import com.melritix.ct_trip.common.fragment.LoadingErrorFragment;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.common.fragment.ViewCallback;
import com.melritix.ct_trip.my.bonus_account.MyAccountInfoActivity;
import com.melritix.ct_trip.orders.MyOrderDetailFailToPayActivity;
import com.melritix.ct_trip.orders.MyOrderDetailPaidActivity;
import com.melritix.ct_trip.orders.MyOrderDetailPaymentsActivity;
import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.request.OrderDetailRequest;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.payfinish.OrderFailReasonFragment;
import com.melritix.ct_trip.tk.payfinish.OrderStatusFragment;
import com.melritix.ct_trip.tk.payfinish.PlaceFragment;
import com.melritix.ct_trip.tk.payfinish.ReminderFragment;
import com.melritix.ct_trip.tk.utils.PreSaleUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 支付完成页面
 * 
 */
public class OrderPayFinishActivity extends BaseActivity implements
		FragmentActionListener, ViewCallback {

	// tags用来区别FragmentAction回调
	public static String successTag = "tag_success";
	/**
	 * Each tag is attached to the fragments of one status, so the same button id can mean
	 * different actions in onFragmentAction.
	 */
	public static String waitTag = "tag_wait";
	public static String orderWaitTag = "tag_order_wait";
	public static String errorTag = "tag_error";

	HintFragment hintFragment;// fragment4 is HintFragment for every status
	// fragment1
	OrderStatusFragment summaryFragment;
	// fragment2 is ReminderFragment for success and order wait
	// fragment3 according to status, success is PlaceFragment and
	// error is OrderFailReasonFragment
	OrderFailReasonFragment failFragment;

	// 加载layout
	private FrameLayout loadingLayout;
	// 联系客服视图
	private LinearLayout telLayout;
	// 加载fragment
	private LoadingFragment loadingFragment;
	/**
	 * Declared for an error fragment; nothing in this class assigns it.
	 */
	LoadingErrorFragment tipFragment;

	// 服务类
	OrderDetailRequest orderQuery;
	// 订单详情服务响应对象
	OrderDetailBean orderDetail;
	PreSaleBean preSale;
	// 更新预告内容
	PreSaleUtil orderRefresher;

	// 一些订单详情的数据
	CityBean startCity, endCity;
	private LineItemBean lineItem;
	private FilterOneSchBean filterOneSch;
	// 订单id
	String orderId;
	// 线程
	private Thread refreshThread;
	// 后台数据回调Handler
	private Handler handler = new OrderPayFinishHandler(this);

	/**
	 * 线程刷新
	 */
	private void startRefreshThread() {
		// The poll thread is given this activity and is started only once, from onCreate.
		refreshThread = new OrderPollThread(this);
		refreshThread.start();
	}

	/**
	 * 设置好订单详情数据
	 */
	void applyOrderDetail(OrderDetailBean orderDetail) {
		// The city beans came in through the intent and are changed in place, so this needs both
		// to be non-null. The start city keeps its original id, and its end type is forced to "2".
		startCity.setCityName(orderDetail.getDetail().getRequestDetail()
				.getStartCity());
		startCity.setCityPinyin(orderDetail.getDetail().getRequestDetail()
				.getStartCityPinyinUrl());
		startCity.setEndTypeId("2");

		// The end city takes its id, name, pinyin and end type all from the request detail, unlike
		// the start city.
		endCity.setCityId(orderDetail.getDetail().getRequestDetail().getEndId());
		endCity.setCityName(orderDetail.getDetail().getRequestDetail()
				.getEndCity());
		endCity.setCityPinyin(orderDetail.getDetail().getRequestDetail()
				.getEndCityPinyinUrl());
		endCity.setEndTypeId(orderDetail.getDetail().getRequestDetail()
				.getEndTypeId());
	}

	private void initFinishViews() {
		this.setTitleBarText("支付完成");
		// 加载layout
		loadingLayout = (FrameLayout) this
				.findViewById(R.id.layout_finish_loading);
		// 初始化联系客服视图
		telLayout = (LinearLayout) this.findViewById(R.id.layout_tel);
		// 加载页面
		loadingFragment = new LoadingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("msg", "努力加载中，请稍等...");
		loadingFragment.setArguments(bundle);
		android.support.v4.app.FragmentTransaction trans = fragmentManager
				.beginTransaction();
		trans.replace(R.id.layout_finish_loading, loadingFragment);
		try {
			trans.commit();
		} catch (Exception e) {
			Log.i("cp_trip", "-LoadingFragment- fragment load exception");
		}
		loadingLayout.setVisibility(View.VISIBLE);
	}

	private void readIntentExtras() {
		orderId = getIntent().getStringExtra("orderid");

		// A failed cast or read leaves the remaining fields null instead of stopping the activity.
		// Later code that uses startCity would then fail.
		try {
			startCity = (CityBean) getIntent().getSerializableExtra("startcity");
			endCity = (CityBean) getIntent().getSerializableExtra("endcity");
			lineItem = (LineItemBean) getIntent().getSerializableExtra(
					"lineitembean");
			filterOneSch = (FilterOneSchBean) getIntent().getSerializableExtra(
					"filteroneschbean");
		} catch (Exception e) {
		}
		// Both helpers share the activity's handler, so their responses are handled where the poll
		// results are.
		orderQuery = new OrderDetailRequest(this, handler);
		orderRefresher = new PreSaleUtil(this, handler);
	}

	/**
	 * @param status
	 *            ：订单状态
	 */
	public void showStateFragments(int status) {
		// status could be 501 success, 502 error, 503 wait, 504 order wait
		android.support.v4.app.FragmentTransaction trans = fragmentManager
				.beginTransaction();
		// Example: 503 fills only layout1 and layout4. 504 adds a reminder built from the
		// remind_orderwait string instead of from the order detail.
		switch (status) {
		case 501:
			// fragment1
			summaryFragment = new OrderStatusFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("orderdetail", this.orderDetail);
			summaryFragment.setArguments(bundle);
			// Every fragment meant to report clicks gets the status tag, and onFragmentAction goes
			// by that tag. PlaceFragment gets no tag.
			trans.replace(R.id.layout1, summaryFragment, successTag);
			// fragment2
			ReminderFragment reminderFragment = new ReminderFragment();
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable("orderdetail", this.orderDetail);
			reminderFragment.setArguments(bundle2);
			trans.replace(R.id.layout2, reminderFragment, successTag);
			// fragment3
			PlaceFragment placeFragment = new PlaceFragment();
			Bundle bundle3 = new Bundle();
			bundle3.putSerializable("orderdetail", this.orderDetail);
			placeFragment.setArguments(bundle3);
			trans.replace(R.id.layout3, placeFragment);
			// fragment4
			hintFragment = new HintFragment();
			trans.replace(R.id.layout4, hintFragment, successTag);
			// Only the success case commits with state loss allowed, and it also hides the
			// customer-service layout. The other cases leave that layout as it is.
			trans.commitAllowingStateLoss();
			this.telLayout.setVisibility(View.GONE);
			break;
		case 502:
			// fragment1
			summaryFragment = new OrderStatusFragment();
			Bundle bundle4 = new Bundle();
			bundle4.putSerializable("orderdetail", this.orderDetail);
			summaryFragment.setArguments(bundle4);
			trans.replace(R.id.layout1, summaryFragment, errorTag);
			// fragment3
			failFragment = new OrderFailReasonFragment();
			trans.replace(R.id.layout3, failFragment, errorTag);
			// fragment4
			hintFragment = new HintFragment();
			trans.replace(R.id.layout4, hintFragment, errorTag);
			trans.commit();
			break;
		case 503:

			// fragment1
			summaryFragment = new OrderStatusFragment();
			Bundle bundle5 = new Bundle();
			bundle5.putSerializable("orderdetail", this.orderDetail);
			summaryFragment.setArguments(bundle5);
			trans.replace(R.id.layout1, summaryFragment, waitTag);

			// fragment4
			hintFragment = new HintFragment();
			trans.replace(R.id.layout4, hintFragment, waitTag);
			trans.commit();
			break;

		case 504:
			// fragment1
			summaryFragment = new OrderStatusFragment();
			Bundle bundle7 = new Bundle();
			bundle7.putSerializable("orderdetail", this.orderDetail);
			summaryFragment.setArguments(bundle7);
			trans.replace(R.id.layout1, summaryFragment, orderWaitTag);
			// fragment2
			ReminderFragment reminderFragment2 = new ReminderFragment();
			Bundle bundle6 = new Bundle();
			bundle6.putString("remind", this.getString(R.string.remind_orderwait));
			reminderFragment2.setArguments(bundle6);
			trans.replace(R.id.layout2, reminderFragment2, orderWaitTag);
			// fragment4
			hintFragment = new HintFragment();
			trans.replace(R.id.layout4, hintFragment, orderWaitTag);
			trans.commit();
			break;
		// An unknown status commits nothing but still hides the loading layout below.
		default:
			break;
		}
		// 隐藏布局
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFragmentAction(View view, String tag) {
		// success fragment
		if (successTag.equals(tag)) {
			switch (view.getId()) {
			case R.id.button1:
				// The refresh flag is set before moving to another screen. Every branch that
				// leaves the page does the same.
				Constant.ORDERREFRESH = true;
				// 跳转到我的订单详情页面
				Intent intent = new Intent(this, MyOrderDetailPaidActivity.class);
				intent.putExtra("orderId", this.orderId);
				startActivity(intent);
				finish();
				break;
			case R.id.button2:
				// On the success page, the second button loads the pre-sale notice for the start
				// city, and its result arrives through the handler.
				orderRefresher.loadPreSale(startCity.getCityId());
				break;
			default:
				break;
			}
		}
		// wait fragment
		else if (waitTag.equals(tag)) {
			switch (view.getId()) {
			// 查看我的订单
			case R.id.button1:
				Constant.ORDERREFRESH = true;
				// 跳转到我的订单详情页面
				Intent intent = new Intent(this, MyOrderDetailFailToPayActivity.class);
				intent.putExtra("orderId", this.orderId);
				startActivity(intent);
				finish();
				break;
			}
		}
		// order wait fragment
		else if (orderWaitTag.equals(tag)) {
			switch (view.getId()) {
			// 查看我的订单
			case R.id.button1:
				Constant.ORDERREFRESH = true;
				// 跳转到我的订单详情页面
				Intent intent = new Intent(this, MyOrderDetailPaymentsActivity.class);
				intent.putExtra("orderId", this.orderId);
				startActivity(intent);
				finish();
				break;
			}
		}
		// error fragment
		else if (errorTag.equals(tag)) {
			switch (view.getId()) {
			// 查看我的订单
			case R.id.button1:
				Constant.ORDERREFRESH = true;
				// 跳转到我的订单详情页面
				Intent intent = new Intent(this, MyOrderDetailPaidActivity.class);
				intent.putExtra("orderId", this.orderId);
				startActivity(intent);
				finish();
				break;
			case R.id.button2:
				Constant.ORDERREFRESH = true;
				// The error page's second button goes to the account info screen with no order id.
				startActivity(new Intent(this, MyAccountInfoActivity.class));
				finish();
				break;
			}
		}

	}

	@Override
	public void errorViewClick() {

		// Leaving from the error view always goes home and sets both the refresh flag and
		// ISFROMORDERFILLIN.
		Intent intent = new Intent(this, HomeActivity.class);
		Constant.ORDERREFRESH = true;
		Constant.ISFROMORDERFILLIN = true;
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_orderpayfinish);

		readIntentExtras();
		initFinishViews();
		// The poll thread starts only after the views exist, because its results hide
		// loadingLayout through showStateFragments.
		startRefreshThread();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// BACK is always consumed here. The user leaves only through the fragment buttons or
			// the error view.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
