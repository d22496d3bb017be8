/*
 * Runs the order-entry screen for a coach ticket. It reads the chosen line, cities and schedule
 * from the launching intent, adds the line, price, passenger, pickup, coupon, red-packet, optional
 * child-seat and total fragments, and requests the insurance a city can sell. The fragments call
 * back through the listener interfaces, so passenger, coupon, red-packet and child-seat changes
 * arrive here. They update shared fields such as childSeatCount, selectedCoupon, redPacketPay,
 * orderMoney and currentOrderPrice, and the passenger fragment is then asked to recompute the
 * price. Each selection screen this class starts uses request code 51 and is told apart by its
 * result code, while 501 returns a picked phone contact.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.OrderFillinCallback;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.common.click.LoadingListener;
import com.melritix.ct_trip.common.click.PriceRowFragment;
import com.melritix.ct_trip.common.login.LoginReceiver;
import com.melritix.ct_trip.common.login.RedPacketRuleListener;
import com.melritix.ct_trip.my.CommonVisitorsAddActivity;
import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.ct_trip.my.MycouponsSelectActivity;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.my.utils.ContactManager;
import com.melritix.ct_trip.tk.adapter.InsuranceAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean.Detail.InsureClassList;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean.Detail.InsureList;
import com.melritix.ct_trip.tk.bean.fillin.CouponCountBean;
import com.melritix.ct_trip.tk.bean.fillin.CouponListBean;
import com.melritix.ct_trip.tk.bean.fillin.ExistOrderStatusBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketPayBean;
import com.melritix.ct_trip.tk.bean.fillin.SubmitOrderSuccessBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.pay.MemberActionsInfoBean;
import com.melritix.ct_trip.tk.b.detail.LineInfoFragment;
import com.melritix.ct_trip.tk.b.detail.PassengerChangeListener;
import com.melritix.ct_trip.tk.b.detail.TotalPriceFragment;
import com.melritix.ct_trip.tk.passenger.ChildSeatChangeListener;
import com.melritix.ct_trip.tk.passenger.PassengerListFragment;
import com.melritix.ct_trip.tk.passenger.PriceChangeListener;
import com.melritix.ct_trip.tk.passenger.PriceSummaryFragment;
import com.melritix.ct_trip.tk.utils.CityCanSellInsuranceUtil;
import com.melritix.ct_trip.tk.utils.OrderFillinUtil;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.ct_trip.utils.SystemInfoUtil;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;

/**
 * 填写订单界面，提供填写旅客、取票人、优惠券、红包、儿童座椅等信息并提交订单。
 */
public class OrderFillinActivity extends BaseActivity implements RedPacketRuleListener,
		LoadingListener, PassengerChangeListener, PriceChangeListener, ChildSeatChangeListener {

	public static boolean isOrderSubmitting = false;
	public static boolean isPayingRedPacket = false;
	public static boolean isRefreshing = false;
	public static boolean isBuyNoticeShown = false;
	public static boolean isCheckingOrder = false;
	protected LineInfoFragment lineInfoFragment;
	protected PriceSummaryFragment priceSummaryFragment;
	protected PriceRowFragment redPacketRow;
	protected PriceRowFragment childSeatRow;
	protected PriceRowFragment couponRow;
	protected TotalPriceFragment totalPriceFragment;
	public PassengerListFragment passengerListFragment;
	public PassengerListFragment pickupFragment;
	protected LoadingFragment loadingFragment;

	protected TextView dateTextView;
	protected TextView extraSchTextView;
	protected LinearLayout layoutNotice;
	protected LinearLayout layoutNotice2;
	protected LinearLayout layoutLoading;
	protected LinearLayout layoutNotice3;
	protected LinearLayout layoutFrontBg;
	protected TextView realnameTextView;
	
	/**
	 * Filled from intent extras in initData and then dereferenced without null checks in initViews
	 * and addFragments, so the launching intent must carry "lineitem", "startcity", "endcity" and
	 * "filterone".
	 */
	LineItemBean lineItem;
	CityBean startCity;
	CityBean endCity;
	FilterOneSchBean filterOneSch;
	/**
	 * Number of child seats chosen. onPassengerChanged and updateChildSeatText lower it to the
	 * passenger count whenever it is higher.
	 */
	int childSeatCount = 0;
	boolean isRealnameRequired = false;
	int maxTicketNum = 0;
	
	/**
	 * The two helpers differ only in how results come back: the first posts them to handler, the
	 * second calls callback.
	 */
	OrderFillinUtil handlerFillinUtil;
	OrderFillinUtil callbackFillinUtil;
	
	CouponCountBean couponCount;
	CouponListBean.Detail.Data selectedCoupon;
	/**
	 * Both amounts are kept as decimal strings pushed in by the fragments through
	 * onOrderMoneyChanged and onCurrentPriceChanged, and are parsed only when compared against a
	 * red packet.
	 */
	public String orderMoney = "0";		//所需支付的金额
	public String currentOrderPrice = "0";		//当前所填写的订单金额
	
	RedPacketBean redPacket;
	RedPacketPayBean redPacketPay;		//红包选择页面返回的红包
	private LoginReceiver loginReceiver;
	ExistOrderStatusBean existOrderStatus;
	SubmitOrderSuccessBean submitOrderSuccess;
	
	//联系人、出行人列表
	ContactManager contactManager;
	ResponseCommonVisitorsBean visitorsBean;
	
	//保险信息
	CityCanSellInsuranceUtil insuranceUtil;
	CityCanSellInsuranceBean cityInsurance;
	/**
	 * Deduction last passed to fetchMemberActions.
	 */
	double selectedDiscount = 0;
	
	public boolean isVerified = false;
	MemberActionsInfoBean memberActionsInfo;

	/**
	 * Both are built during field initialisation, before onCreate, and are handed to the helper
	 * objects in initData.
	 */
	private Handler handler = new OrderFillinHandler(this);
	OrderFillinCallback callback = new OrderFillinCallbackImpl(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderfillin);
		
		// initData must run first: initViews and addFragments read lineItem and filterOneSch,
		// which it loads.
		initData();
		initViews();
		initFragmentsAndLoad();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in initData; the receiver is registered once per onCreate
		// and dropped here.
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化
	 */
	private void initData() {
		doBehaviorAction("3", ""); // 用户行为--填写订单界面

		// 注册登录监听器
		loginReceiver = new LoginReceiver(this);
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.melritix.ct_trip_login_done");
		// The highest priority puts this receiver first in line when the login broadcast is sent
		// as an ordered broadcast.
		loginFilter.setPriority(Integer.MAX_VALUE);

		registerReceiver(loginReceiver, loginFilter);

		handlerFillinUtil = new OrderFillinUtil(this, handler);				//处理Handler
		callbackFillinUtil = new OrderFillinUtil(context, callback);		//处理回调
		
		contactManager = new ContactManager(handler, OrderFillinActivity.this);	// 处理联系人请求
		insuranceUtil = new CityCanSellInsuranceUtil(this, callback);				//初始化保险信息请求工具类
		
		lineItem = (LineItemBean) getIntent().getSerializableExtra("lineitem");		//线路信息
		startCity = (CityBean) getIntent().getSerializableExtra("startcity");		//出发城市
		endCity = (CityBean) getIntent().getSerializableExtra("endcity");			//抵达城市
		filterOneSch = (FilterOneSchBean) getIntent().getSerializableExtra("filterone");
		
		handleFilterOneSch(filterOneSch);
		
		// Only the exact value "Y" turns on real-name mode. Any other value, including null,
		// leaves it false, because the literal is the receiver of equals.
		if ("Y".equals(filterOneSch.getDetail().getRealnameTicketFlag())) {
			isRealnameRequired = true;
		}
		maxTicketNum = filterOneSch.getDetail().getMaxTicketNum();
	}
	
	//处理线路信息
	private void handleFilterOneSch(FilterOneSchBean filterOneSch2) {
		//没用处理
	}

	// 初始化界面控件
	private void initViews() {

		setTitleBarText("填写订单");

		initTitleBarBack();

		// 如果没有登录，则显示"登录"按钮
		if ("".equals(Constant.userId)) {
			setTitleBarRightLayout(View.VISIBLE);
			setTitleBarRightText("登录");
			setTitleBarRightTextOnClickListener(new LoginClickListener(OrderFillinActivity.this));
		}

		extraSchTextView = (TextView) findViewById(R.id.TextView01);
		dateTextView = (TextView) findViewById(R.id.drvDate_textview);
		realnameTextView = (TextView) findViewById(R.id.tv_notice_realname);
		layoutNotice = (LinearLayout) findViewById(R.id.layout_notice);
		layoutNotice3 = (LinearLayout) findViewById(R.id.layout_notice3);
		layoutNotice2 = (LinearLayout) findViewById(R.id.layout_notice2);
		layoutLoading = (LinearLayout) findViewById(R.id.layout_loading);
		layoutFrontBg = (LinearLayout) findViewById(R.id.layout_frontbg);
		
		layoutFrontBg.setOnClickListener(new ReloginClickListener(OrderFillinActivity.this));

		// The extra-schedule notice needs both flags, "1" and "N". Otherwise the text is cleared,
		// which lets the check further down tell whether the notice was set.
		if("1".equals(lineItem.getExtraSchFlag()) && "N".equals(lineItem.getExtraReturnFlag())){
			layoutNotice.setVisibility(View.VISIBLE);
			extraSchTextView.setText(getString(R.string.extrasch));
		}else{
			layoutNotice.setVisibility(View.GONE);
			extraSchTextView.setText("");
		}
		
		//如果为流水班，修改提示及界面
		if("流水".equals(lineItem.getSchTypeName())){
			StringBuilder builder = new StringBuilder();
			builder.append("流水班：发车时间不定，");
			// The first space-separated token of the seat type is used only when there are at
			// least two tokens, so "x y" appends "x", while a one-word or empty name falls back to
			// the bus-station wording.
			if(lineItem.getSeatTypeName() != null && !"".equals(lineItem.getSeatTypeName()) && lineItem.getSeatTypeName().split(" ").length > 1){
				builder.append(lineItem.getSeatTypeName().split(" ")[0]);
			}else{
				builder.append("以客运站为准");
			}
			
			// If the extra-schedule notice is already showing, it is put in front with a blank
			// line so both notices stay visible.
			if(!"".equals(extraSchTextView.getText().toString().trim())){
				builder.insert(0, getString(R.string.extrasch) + "\n\n");
			}
			extraSchTextView.setText(builder);
			layoutNotice.setVisibility(View.VISIBLE);
		}
		
		//实名制班次提示核对信息
		if("Y".equals(filterOneSch.getDetail().getRealnameTicketFlag())){
			realnameTextView.setText("实名制乘车，请仔细核对您的信息");
		}else{
			realnameTextView.setText("请准确填写旅客信息");
		}
	}

	// 请求保险信息并加载各个fragment
	private void initFragmentsAndLoad() {
		// Insurance options are requested with callback as the receiver, and the fragments are
		// added as soon as this call returns.
		insuranceUtil.loadCityCanSellInsurance(startCity, lineItem);
		addFragments();
	}

	//按默认标记勾选保险类别
	CityCanSellInsuranceBean fillInsuranceDefaults(CityCanSellInsuranceBean cityInsurance) {

		// Null lists are replaced with empty ones, so the loops below simply run zero times and
		// callers always get non-null lists back.
		if(cityInsurance.getDetail().getInsureClassList() ==null){
			ArrayList<InsureClassList> insureClassList = new ArrayList<InsureClassList>();
			cityInsurance.getDetail().setInsureClassList(insureClassList);
		}
		if(cityInsurance.getDetail().getInsureList() ==null){
			ArrayList<InsureList> insureList = new ArrayList<InsureList>();
			cityInsurance.getDetail().setInsureList(insureList);
		}
	
		// A class is checked when any item whose class id matches it has DefaultFlag "Y", and the
		// inner loop stops at the first such item. For example, a class with items flagged N and Y
		// ends up checked. Classes without a default keep whatever checked state they already had.
		for(int m=0;m<cityInsurance.getDetail().getInsureClassList().size();m++){
			for(int n=0;n<cityInsurance.getDetail().getInsureList().size();n++){
				if(cityInsurance.getDetail().getInsureClassList().get(m).getPkInsureClassId().equals(cityInsurance.getDetail().getInsureList().get(n).getItemClassId())){
					if("Y".equals(cityInsurance.getDetail().getInsureList().get(n).getDefaultFlag())){
						cityInsurance.getDetail().getInsureClassList().get(m).setChecked(true);
						cityInsurance.getDetail().getInsureClassList().get(m).getPkInsureClassId();
						break;
					}
				}
			}
		}
		
		// The same object passed in is returned, changed in place.
		return cityInsurance;
	}

	/**
	 * Every fragment gets the same Bundle instance, so a key put before setArguments is seen by
	 * all of them, and the transaction replaces whatever already sits in each container.
	 */
	final void addFragments() {
		FragmentTransaction mTransaction = fragmentManager.beginTransaction();

		// 往mBundle中加入数据

		Bundle mBundle = new Bundle();
		mBundle.putInt("id", 201);
		mBundle.putSerializable("lineitem", lineItem);
		mBundle.putSerializable("startcity", startCity);
		mBundle.putSerializable("endcity", endCity);
		mBundle.putSerializable("onesch", filterOneSch);

		// 添加线路信息fragment
		lineInfoFragment = new LineInfoFragment();
		// Route details are comma-separated. "A,B" splits into two parts and turns the
		// road-station display on, while a string without commas, even an empty one, splits into
		// one part and turns it off.
		if (lineItem.getRouteDetails().split(",").length > 1) {
			mBundle.putBoolean("isshowroadsta", true);
		} else {
			mBundle.putBoolean("isshowroadsta", false);
		}

		lineInfoFragment.setArguments(mBundle);
		mTransaction.replace(R.id.layout_line, lineInfoFragment);

		// 添加计价行fragment
		priceSummaryFragment = new PriceSummaryFragment();
		priceSummaryFragment.setArguments(mBundle);
		mTransaction.replace(R.id.layout_price, priceSummaryFragment);

		// 添加乘客fragment
		passengerListFragment = new PassengerListFragment();
		passengerListFragment.setArguments(mBundle);
		// Passenger and pickup lists use the same fragment class and are told apart by these tags,
		// which onPassengerItemClick matches.
		mTransaction.replace(R.id.layout_passenger, passengerListFragment, "tag_passenger");

		// 添加取票人fragment
		pickupFragment = new PassengerListFragment();
		pickupFragment.setArguments(mBundle);
		mTransaction.replace(R.id.layout_pickuptk, pickupFragment, "tag_pickup");

		// 添加优惠券fragment
		couponRow = new PriceRowFragment();
		couponRow.setArguments(mBundle);
		// The tags "coupon", "redpacket" and "withchildren" are the strings onAction receives and
		// branches on.
		mTransaction.replace(R.id.layout_coupon, couponRow, "coupon");

		// 添加红包fragment
		redPacketRow = new PriceRowFragment();
		redPacketRow.setArguments(mBundle);
		mTransaction.replace(R.id.layout_redpacket, redPacketRow, "redpacket");

		//如果原接口中儿童座椅不为0，则进行处理
		if(filterOneSch.getDetail().getChildSeatAmount() > 0){
			layoutNotice3.setVisibility(View.VISIBLE);
			
			// 添加儿童座椅fragment
			childSeatRow = new PriceRowFragment();
			childSeatRow.setArguments(mBundle);
			mTransaction.replace(R.id.layout_withchildrentk, childSeatRow, "withchildren");
		}

		// 添加总金额信息fragment
		totalPriceFragment = new TotalPriceFragment();
		totalPriceFragment.setArguments(mBundle);
		mTransaction.replace(R.id.layout_totalprice, totalPriceFragment, "totalprice");

		try {
			mTransaction.commit();
		} catch (Exception e) {
		}
		
		layoutNotice2.setVisibility(View.VISIBLE);
	}
	
	//加载出票须知
	private void loadBuyNotice(){
		showLoadingDialog(false);
		// The buy-notice result is delivered to handler, because handlerFillinUtil was built with
		// it.
		handlerFillinUtil.doGetBuyNotice(startCity);
	}
	

	final void hideLoading() {

		layoutLoading.setVisibility(View.GONE);

		fragmentManager.beginTransaction().remove(this.loadingFragment);
	}

	public PassengerListBean fillPassengerInsurance(PassengerListBean passengerList,CityCanSellInsuranceBean insurance){
		
		// With no insurance data, the list is returned unchanged. Passengers that already hold an
		// insurance bean are also left as they are.
		if (insurance != null) {

			for (int i = 0; i < passengerList.getPassengers().size(); i++) {
				if(passengerList.getPassengers().get(i).getCityCanSellInsuranceBean()==null){
					// Each passenger gets its own clone of the city template, so ticking insurance
					// for one passenger does not change another.
					CityCanSellInsuranceBean temp = (CityCanSellInsuranceBean) insurance
							.clone();
					for(int j=0;j<temp.getDetail().getInsureClassList().size();j++){
						// Each class takes the item id found by
						// InsuranceAdapter.findInsureListById. When no item is found or its
						// insureId is null, it is set to "-99" instead.
						InsureList insureList = InsuranceAdapter.findInsureListById(temp.getDetail().getInsureClassList().get(j).getPkInsureClassId(),temp);
						if (insureList != null&&insureList.getInsureId()!=null) {
							temp.getDetail().getInsureClassList().get(j)
							.setInsureId(insureList.getPkInsureItemId());						
						}else {
							temp.getDetail().getInsureClassList().get(j)
							.setInsureId("-99");
						}
	
					}
	
					// Age in days comes from the card code, and integer division turns it into
					// months and years. A passenger is ineligible, and has every class unchecked,
					// when the age is negative, under three months (89 days gives 2) or at least
					// 85 years (31025 days gives 85).
					if(StringUtil.getAgeDayFromCardcode(passengerList.getPassengers().get(i).getCardCode())<0||
			    				StringUtil.getAgeDayFromCardcode(passengerList.getPassengers().get(i).getCardCode())/30<3||
			    				StringUtil.getAgeDayFromCardcode(passengerList.getPassengers().get(i).getCardCode())/365>=85){
					    			//不符合投保条件
					    			for(int m=0;m<temp.getDetail().getInsureClassList().size();m++){
					    				temp.getDetail().getInsureClassList().get(m).setChecked(false);
					    			}
					    		}	
					
					passengerList.getPassengers().get(i)
							.setCityCanSellInsuranceBean(temp);
				}
			}
		}
		return passengerList;
	}
	

	/**
	 * 跳转到WebView显示红包说明
	 */
	@Override
	public void showRedPacketRule() {
		Intent intent = new Intent(OrderFillinActivity.this, WebViewActivity.class);
		intent.putExtra("content_flag", 5);
		intent.putExtra("title", "红包说明");
		startActivity(intent);
	}
	

	
	//根据总金额与抵扣金额获取活动信息
	public void fetchMemberActions(double totalPrice, double resPrice){
		// The deduction is remembered before the request, and the passenger count is sent as a
		// string together with the price computed from both amounts.
		selectedDiscount = resPrice;
		
		String count = passengerListFragment.getAllPassengers().getPassengers().size() + "";
		double price = CalculateUtil.sub(totalPrice, resPrice);
		
		handlerFillinUtil.doGetMemberActionsInfo(lineItem, startCity, endCity, count, price);
	}
	
	/**
	 * 点击乘客弹出窗口
	 */
	@Override
	public void onPassengerItemClick(int operatePosition, ResponseCommonVisitorsBean.VisitorsListItem clickedObject,
			String tag) {
		Intent intent = null;
		if ("tag_passenger".equals(tag)) {
			logd("click passenger item");
			//遍历所有乘客，比较证件号，确定点击时位置
			int currentPosition = -1;
			
			for (int i = 0; i < passengerListFragment.getAllPassengers().getPassengers().size(); i++) {
				if (clickedObject.getCardCode().equals(passengerListFragment.getAllPassengers().getPassengers().get(i).getCardCode().trim())) {
					currentPosition = i;
					break;
				}
			}
			intent = new Intent(OrderFillinActivity.this, CommonVisitorsAddActivity.class);
			intent.setAction(tag);
			intent.putExtra("ischange", true);
			// The passenger list is sent with per-passenger insurance copies filled in, so the
			// edit screen gets each passenger's insurance state.
			intent.putExtra("existpassengers", fillPassengerInsurance(passengerListFragment.getAllPassengers(),cityInsurance));
			intent.putExtra("visitorslistitem", clickedObject);
			intent.putExtra("position", currentPosition);

			startActivityForResult(intent, 51);
		} else if ("tag_pickup".equals(tag)) {
			logd("click pickup item");
			intent = new Intent(OrderFillinActivity.this, CommonVisitorsAddActivity.class);
			intent.setAction(tag);
			intent.putExtra("ischange", true);
			// The pickup branch sends the pickup list and no position.
			intent.putExtra("existpassengers", pickupFragment.getPassengers2());
			intent.putExtra("visitorslistitem", clickedObject);

			startActivityForResult(intent, 51);
		}
	}
	
	/**
	 * 点击选择优惠券、儿童座椅、红包弹出的窗口
	 */
	@Override
	public void onAction(String tag) {
		Intent intent = null;
		if ("coupon".equals(tag)) {
			// Coupons need a login, and when logged out the login screen is started without asking
			// for a result.
			if ("".equals(Constant.userId)) {
				startActivity(new Intent(OrderFillinActivity.this, LoginActivity.class));
			} else { // 进入优惠券选择界面
				intent = new Intent(OrderFillinActivity.this,
						MycouponsSelectActivity.class);
				intent.putExtra("startcity", startCity);
				intent.putExtra("lineitembean", lineItem);
				intent.putExtra("ordermoney", orderMoney);
				// The currently chosen coupon is sent along only when one exists.
				if (selectedCoupon != null)
					intent.putExtra("coupon", (Parcelable) selectedCoupon);
				startActivityForResult(intent, 51);
			}
		} else if ("withchildren".equals(tag)) {
			// Child seats need at least one passenger. The screen receives both the current seat
			// count and the passenger count as its upper bound.
			if(passengerListFragment.getAllPassengers().getPassengers().size()>0){
			intent = new Intent(OrderFillinActivity.this, WithChildrenActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putInt("id", 201);
			mBundle.putSerializable("lineitem", lineItem);
			mBundle.putSerializable("startcity", startCity);
			mBundle.putSerializable("endcity", endCity);
			mBundle.putSerializable("onesch", filterOneSch);
			mBundle.putInt("count", childSeatCount);
			mBundle.putInt("currentpassengercount", passengerListFragment.getAllPassengers().getPassengers().size());
			intent.putExtra("data", mBundle);
			startActivityForResult(intent, 51);
			}else{
				tip("请先添加旅客信息");
			}
		} else if ("redpacket".equals(tag)) {		//选择红包
			if ("".equals(Constant.userId)) {
				startActivity(new Intent(OrderFillinActivity.this, LoginActivity.class));
			} else {
				// A red packet needs login, a non-empty bound mobile, and a mobile check of "0" or
				// "true". Both failing mobile cases show the same verification dialog.
				if (!"".equals(Constant.userMobile.trim())) {
					if ("0".equals(Constant.userMobileCheck)
							|| "true".equals(Constant.userMobileCheck)) {
						if (passengerListFragment.getAllPassengers() != null
								&& passengerListFragment.getAllPassengers().getPassengers().size() > 0) {
							intent = new Intent(OrderFillinActivity.this, RedPacketPayActivity.class); // 进入红包选择页面
							// The current order price is sent so the selection screen can judge
							// amounts, and any earlier choice is sent back to it.
							intent.putExtra("currentOrderPrice", currentOrderPrice);
							if (redPacketPay != null) {
								intent.putExtra("redpacketpay", redPacketPay);
							}
							startActivityForResult(intent, 51);
						} else {
							showChooseDoubleDialog(1, "请先填写旅客信息", "知道了", null, "", null, false);
						}
					} else { // 进行手机验证
						showChooseDoubleDialog(2,
								"为了您的账户安全，请先去验证手机号码", "立即验证",
								new VerifyMobileClickListener(OrderFillinActivity.this), "取消",
								onDefaultClickListener, true);
					}
				} else { // 进行手机绑定
					showChooseDoubleDialog(2,
							"为了您的账户安全，请先去验证手机号码", "立即验证",
							new VerifyMobileClickListener(OrderFillinActivity.this), "取消",
							onDefaultClickListener, true);
				}
			}
		}
	}

	/**
	 * 点击不可用的红包行时重新加载红包
	 */
	@Override
	public void onRetry() {
		// Red packets are fetched again through the handler-backed helper.
		handlerFillinUtil.doGetRedPacket();
	}
	
	
	/**
	 * 登录成功刷新界面
	 */
	@Override
	public void onLoginResult(boolean success) {
		System.out.println("login");
		refreshLoginState(success);
	}

	public void refreshLoginState(boolean success) {
		// Nothing happens on a failed login. On success, a non-empty user id hides the login
		// button, copies the account mobile into the pickup form and refreshes the coupon count
		// and red packets.
		if (success == true) {
			if (!"".equals(Constant.userId)) {
				setTitleBarRightLayout(View.GONE);
				// 将账户绑定的手机号自动回填到取票人手机号上
				pickupFragment.setMobile2(Constant.userMobile);
				handlerFillinUtil.doGetCouponCount();
				handlerFillinUtil.doGetRedPacket();
			} else {
				setTitleBarRightLayout(View.VISIBLE);
				couponRow.setContent("登录后可查看优惠券",0);
			}
		}
	}
	
	/**
	 * 保存所需支付金额
	 */
	@Override
	public void onOrderMoneyChanged(String message) {
		orderMoney = message;
	}

	/**
	 * 保存当前订单金额
	 */
	@Override
	public void onCurrentPriceChanged(String message) {
		currentOrderPrice = message;
	}

	/**
	 * 清除之前的优惠券
	 */
	public void clearCoupon() {
		if (selectedCoupon != null) {
			selectedCoupon = null;
		}
		// Resets the row text and hides the coupon line in the total. The price is not recomputed
		// here, so callers run updatePrice afterwards.
		couponRow.setContent("未使用优惠券",0);
		totalPriceFragment.setCouponVisibility(View.GONE);
	}
	
	public CouponListBean.Detail.Data getSelectedCoupon() {
		return selectedCoupon;
	}
	
	public RedPacketPayBean getRedPacketPay() {
		return redPacketPay;
	}

	/**
	 * 显示优惠券可抵扣金额
	 */
	@Override
	public void showCouponAmount(String message) {
		
		// The message must be numeric, otherwise parseDouble throws. Zero or less shows a hint
		// that depends on login, and a positive value is shown to two decimals.
		if (Double.parseDouble(message) <= 0) {
			if("".equals(Constant.userId))
				couponRow.setContent("登录后可查看优惠券",0);
			else
				couponRow.setContent("未使用优惠券",0);
		} else {
			couponRow.setContent("可抵扣￥"
					+ StringUtil.appendFloat(message, 2),com.melritix.hybird.nj.R.color.black);
		}
	}
	
	/**
	 * 红包金额高于订单金额时提示并清除红包
	 */
	public void checkRedPacketValid() {
		// The red packet is dropped only when its value is strictly greater than the current order
		// price. For example, 20 against 15 is dropped, while 15 against 15 is kept. With no red
		// packet chosen, nothing happens.
		if (redPacketPay != null && Double.parseDouble(redPacketPay.getRedPacketValue()) > Double.parseDouble(currentOrderPrice)) {
			tip("请重新选择优惠券/红包");
			redPacketPay = null;
			redPacketRow.setContent(redPacketRow.hintText, R.color.hint_text);
			totalPriceFragment.setRedPacketVisibility(View.GONE);
		}
	}

	/**
	 * 显示已用红包金额
	 */
	@Override
	public void showRedPacketAmount(String message) {
		if (Double.parseDouble(message) <= 0) {
			redPacketRow.setContent(redPacketRow.hintText, R.color.hint_text);
		} else {
			redPacketRow.setContent("已用"
					+ StringUtil.appendFloat(message, 2) + "元",com.melritix.hybird.nj.R.color.black);
		}
	}
	
	
	/**
	 * 提交订单
	 */
	@Override
	public void submit() {

		// The checks run in order, login, passengers, pickup person, non-empty mobile, then mobile
		// format, and the first one that fails shows its message and stops.
		if ("".equals(Constant.userId)) {
			
			showChooseDoubleDialog(2, "您还未登录", "登录", new ReloginClickListener(
					OrderFillinActivity.this), "取消", new ReloginClickListener(
					OrderFillinActivity.this), false);
		}else{
			if (passengerListFragment.getAllPassengers().getPassengers().size() < 1) {
				Toast.makeText(OrderFillinActivity.this, "请填写旅客信息", Toast.LENGTH_SHORT)
						.show();
			} else if (pickupFragment.getPassengers2().getPassengers().size() < 1) {
				Toast.makeText(OrderFillinActivity.this, "请填写取票人/联系人",
						Toast.LENGTH_SHORT).show();
			} else if(pickupFragment.getContactMobile()==null
					||"".equals(pickupFragment.getContactMobile().trim())){
				tip("请填写手机号码");
			}else if (!CheckInput.isPhoneNumberOK(pickupFragment.getContactMobile())) {
				tip("请输入正确手机号码");
			} else {
				//校验红包金额是否超过所需支付金额
				try {
					// If the red packet is larger than the amount due, a dialog hands the
					// adjustment to RedPacketAdjustListener and submission stops. When no red
					// packet is chosen or a value is not numeric, the exception lands in the catch
					// and submission carries on.
					Float mOrderMoney = Float.parseFloat(orderMoney);
					Float mRedPacketPay = Float.parseFloat(redPacketPay.getRedPacketValue());
					if (mOrderMoney < mRedPacketPay) {
						showChooseDoubleDialog(1, "红包金额大于所需支付金额，自动调整红包金额为所需支付金额", "知道了", new RedPacketAdjustListener(OrderFillinActivity.this), "", null, true);
						return;
					}
				} catch (Exception e) {
				}
				// The next step starts from the existing-order check, whose answer arrives through
				// handler.
				showLoadingDialog(true);
				handlerFillinUtil.doGetExistOrder(Constant.userId);
			}
		}

	}

	/**
	 * 乘客变动后调整儿童座椅数量并清空优惠信息
	 */
	@Override
	public void onPassengerChanged() {
		// The seat count is lowered to the passenger count. For example, 3 seats with 2 passengers
		// become 2 seats.
		int adultCount = passengerListFragment.getAllPassengers().getPassengers().size();
		if (adultCount < childSeatCount) {
			childSeatCount = adultCount;
		}

		// A count of zero is shown as "不需要" rather than "0张", and the child-seat line is hidden
		// from the total.
		if (childSeatCount <= 0) {
			// 儿童座椅数量为0的时候要显示为不需要，而不是为0张
			if (null != childSeatRow) {
				childSeatRow.setContent("不需要", R.color.black);

				// 更新价格明细栏
				totalPriceFragment.setWithChildrenVisibility(View.GONE);

			}
		} else {

			if (null != childSeatRow) {
				if (childSeatCount <= 0) {
					childSeatRow.setContent("不需要", R.color.black);

					// 更新价格明细栏
					totalPriceFragment.setWithChildrenVisibility(View.GONE);
				} else {
					childSeatRow.setContent(childSeatCount + "张",R.color.black);
					
					
					totalPriceFragment.setWithChildrenVisibility(View.VISIBLE);
					// The total line shows a fixed zero unit price times the count, such as
					// "+￥0.00x2张".
					totalPriceFragment.setWithChildrenValue("+￥0.00x"
							+ childSeatCount + "张", getResources().getColor(
							R.color.orange_main));
				}
			}
		}
		
		//更改了儿童座椅，清空优惠券信息
		clearCoupon();
		try{
			checkRedPacketValid();
		}catch(Exception e){
			e.printStackTrace();
		}
		passengerListFragment.updatePrice();
	}

	/**
	 * 儿童座椅描述更新
	 */
	@Override
	public void updateChildSeatText() {
		// Only lowers the count and updates the row text. Unlike onPassengerChanged, it leaves the
		// total line, the coupon and the price as they are.
		int adultCount = passengerListFragment.getAllPassengers().getPassengers().size();
		if (adultCount < childSeatCount) {
			childSeatCount = adultCount;
			if (null != childSeatRow) {
				if (childSeatCount <= 0) {
					childSeatRow.setContent("不需要",R.color.black);
				} else {
					childSeatRow.setContent(childSeatCount + "张",R.color.black);
				}
			}
		}

	}

	/**
	 * 调用出票须知
	 */
	@Override
	public void showBuyNotice() {
		loadBuyNotice();
	}

	/**
	 * 处理各选择页面返回的结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is passed to both list fragments first, whatever its codes, so they can
		// handle their own returns.
		passengerListFragment.onActivityResult(requestCode, resultCode, data);
		pickupFragment.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 51:
			switch (resultCode) {
			// Within request 51, the result code names the screen that answered: 41 is login, 44
			// is child seats, 45 is a coupon and 51 is a red packet.
			case 41:// 登录后刷新优惠劵
				if (!"".equals(Constant.userId)) {
					setTitleBarRightLayout(View.GONE);

					showLoadingDialog(true);
					handlerFillinUtil.doGetCouponCount();

				}else{
					setTitleBarRightLayout(View.VISIBLE);
					couponRow.setContent("登录后可查看优惠券",0);
				}
				break;
			case 44:// 儿童座椅
				// The count defaults to 0 when missing, and any value of zero or below is shown as
				// "不需要".
				childSeatCount = data.getIntExtra("count", 0);
				if (childSeatCount < 0) {
					childSeatRow.setContent("不需要",R.color.black);
					totalPriceFragment.setWithChildrenVisibility(View.GONE);
				} else if (childSeatCount <= 0) {
					childSeatRow.setContent("不需要",R.color.black);
					// 更新价格明细栏
					totalPriceFragment.setWithChildrenVisibility(View.GONE);
				} else {
					childSeatRow.setContent(childSeatCount + "张",R.color.black);
					
					totalPriceFragment.setWithChildrenVisibility(View.VISIBLE);
					
					totalPriceFragment.setWithChildrenValue("+￥0.00x"
							+ childSeatCount + "张", getResources().getColor(
									R.color.orange_main));	
				}
				break;
			case 45:// 优惠券选择
				// A coupon in the "data" extra replaces the current one and shows its usable
				// amount. Without one, the coupon is cleared, and in both cases the price is then
				// recomputed.
				if (null != data.getParcelableExtra("data")) {
					selectedCoupon = data.getParcelableExtra("data");
					
					couponRow.setContent("可抵扣￥"
									+ StringUtil.appendFloat(selectedCoupon.getCanUseMoney(), 2),com.melritix.hybird.nj.R.color.black);
					passengerListFragment.updatePrice();
					totalPriceFragment.setCouponVisibility(View.VISIBLE);
				} else { // 不使用优惠券

					clearCoupon();

					couponRow.setContent("未使用优惠券",0);
					passengerListFragment.updatePrice();
				}
				break;


			case 51:// 红包选择

				// A returned red packet is shown and turns on its line in the total. Without one,
				// the choice is cleared and the line hidden, and in both cases the price is
				// recomputed.
				if (null != data.getSerializableExtra("redpacket")) {
					redPacketPay = (RedPacketPayBean) data.getSerializableExtra("redpacket");

					redPacketRow.setContent("已用"
							+ StringUtil.appendFloat(redPacketPay.getRedPacketValue(), 2)
							+ "元",com.melritix.hybird.nj.R.color.black);
					passengerListFragment.updatePrice();

					totalPriceFragment.setRedPacketVisibility(View.VISIBLE);
				} else {
					redPacketPay = null;
					redPacketRow.setContent(redPacketRow.hintText,  R.color.hint_text);
					passengerListFragment.updatePrice();

					totalPriceFragment.setRedPacketVisibility(View.GONE);
				}
				break;
			default:
				break;
			}

			break;
		case 501:
			// Request 501 returns a contact Uri, and its phone number becomes the pickup mobile.
			if (null != data) {
				try {
				// 根据Uri从数据库中找


					if ("huawei".equals(SystemInfoUtil.getInstance(OrderFillinActivity.this).getBrand().toLowerCase())) {
						Uri contactData = data.getData();
						Cursor cursor = getContentResolver().query(contactData, new String[] {"_id", "number","display_name","type","label" }, null, null, null);
						cursor.moveToFirst();
		
						String num = cursor.getString(cursor.getColumnIndexOrThrow("number"));  //获取联系人电话
						pickupFragment.setMobile2(num);
		
						cursor.close();
					}else{
						Uri contactData = data.getData();
						Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
						cursor.moveToFirst();
		
						String num = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));  //获取联系人电话
						pickupFragment.setMobile2(num);
		
						cursor.close();
					}
				} catch (Exception e) {
					// Any failure while reading the contact, including an empty cursor or a
					// missing column, ends up here and asks the user to type the mobile number by
					// hand.
					tip("读取通讯录错误，请手动设置联系人/取票人手机号码");
				}
			}
			break;
		default:
			break;
		}
	}
}
