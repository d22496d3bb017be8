/*
 * Runs one passenger panel of the order-fill screen, and the fragment tag picks its role:
 * "tag_passenger" lists riders and works out prices, while "tag_pickup" holds the single
 * contact/pickup person and a mobile field. Two lists, passengers (common) and unloginPassengers
 * (history), are joined in that order into allPassengers, so a row position below
 * passengers.size() is a common passenger and any higher one maps to history at position minus
 * that size. Every selection or edit screen is started with request code 51, and onActivityResult
 * branches on the result code. Insurance ticks go through an age check here and then a per-member
 * server check, whose reply returns through onCheckMemberInsurance. Each change ends by rebuilding
 * the adapter and, for riders, calling updatePrice, which pushes totals to the TotalPriceFragment
 * tagged "totalprice" and to the host activity.
 */
package com.melritix.ct_trip.tk.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.my.CommonVisitorsAddActivity;
import com.melritix.ct_trip.my.CommonVisitorsListActivity;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.my.utils.ContactManager;
import com.melritix.ct_trip.tk.adapter.PassengerActionListener;
import com.melritix.ct_trip.tk.adapter.PassengerListAdapter;
import com.melritix.ct_trip.tk.activity.OrderFillinActivity;
import com.melritix.ct_trip.tk.b.detail.TotalPriceFragment;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CheckMemberInsuranceBean;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.fillin.InsuranceForDisplayBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.utils.OrderFillinUtil;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单填写 - 证件信息
 */
public class PassengerListFragment extends BaseFragment implements
		PassengerActionListener {

	/**
	 * 传递过来的一些数据
	 */
	private int lineId;
	/**
	 * Read from the "lineitem" argument; its full price is parsed as a double in updatePrice, so
	 * the string must be numeric.
	 */
	private LineItemBean lineItem;
	private CityBean startCity;
	private CityBean endCity;
	/**
	 * Read from the "onesch" argument in onCreate; its detail supplies maxPassengers, so the
	 * argument must be present before the view is built.
	 */
	private FilterOneSchBean filterSch;

	ListView passengerList;
	PassengerListAdapter adapter;
	/**
	 * The common list always comes first when the lists are merged, so it sets the index offset of
	 * every history row.
	 */
	PassengerListBean passengers;// 常用乘客
	private PassengerListBean unloginPassengers;// 历史乘客
	/**
	 * Holds a single shared list that mergePassengers, refreshPassengers and getAllPassengers
	 * clear and refill, so a reference obtained earlier changes when any of them runs again.
	 */
	private PassengerListBean allPassengers;// 全部乘客

	ContactManager visitorsLoader;
	ResponseCommonVisitorsBean visitorsBean;

	private CityCanSellInsuranceBean cityInsurance;

	/**
	 * 手机号码
	 */
	LinearLayout phoneLayout;
	/**
	 * 证件头部信息
	 */
	LinearLayout passengerTitleLayout;
	/**
	 * 年龄限制
	 */
	LinearLayout ageLimitLayout;
	/**
	 * 标题栏右侧文字控件
	 */
	TextView titleBarRightText;

	TextView endCityTextView;

	EditText mobileEditText;

	/**
	 * Set once showContactPanel has run; nothing in the code shown resets it.
	 */
	boolean contactShown = false;

	private TotalPriceFragment totalPriceFragment;

	OrderFillinUtil orderFillinUtil;

	/**
	 * True after a list comes back from another screen (results 42 and 46), and false after the
	 * user ticks a box in onInsureChanged; onCheckMemberInsurance reads it to pick notice id 0 or
	 * 2 for a refused insurance.
	 */
	boolean insuranceEnabled = true;

	/**
	 * 最小乘客数
	 */
	private int minPassengers = 0;
	/**
	 * 最大乘客数
	 */
	private int maxPassengers = 0;

	/**
	 * Copied from getTag() in onCreate and compared against "tag_passenger" and "tag_pickup"
	 * throughout; any other tag takes the plain pickup-style branches where an else exists.
	 */
	private String passengerTag = "";

	/**
	 * Each handler is built with this fragment and handed to a helper in onCreate (ContactManager
	 * and OrderFillinUtil), which receives it as its handler.
	 */
	private Handler passengerHandler = new PassengerHandler(this);
	private Handler orderHandler = new OrderFillinHandler(this);

	/**
	 * 价格更改提示接口
	 */
	private PriceChangeListener priceListener;

	/**
	 * Rebuilds allPassengers as common followed by history, but only for the rider role; for
	 * pickup the merged list keeps its old contents.
	 */
	private void mergePassengers() {
		if ("tag_passenger".equals(passengerTag)) {
			allPassengers.getPassengers().clear();
			for (int a = 0; a < passengers.getPassengers().size(); a++) {
				allPassengers.getPassengers().add(
						passengers.getPassengers().get(a));
			}
			for (int b = 0; b < unloginPassengers.getPassengers().size(); b++) {
				allPassengers.getPassengers().add(
						unloginPassengers.getPassengers().get(b));
			}
		}
	}

	/**
	 * In the rider role this binds only the history list, not the merged one, after refreshing
	 * prices; in the pickup role it binds the single pickup list.
	 */
	private void resetAdapter() {
		if ("tag_passenger".equals(passengerTag)) {
			if ("tag_passenger".equals(passengerTag)) {
				updatePrice();
			}
			adapter = new PassengerListAdapter(getActivity(), this,
					unloginPassengers.getPassengers());
			passengerList.setAdapter(adapter);

		} else {
			adapter = new PassengerListAdapter(getActivity(), this,
					passengers.getPassengers());
			passengerList.setAdapter(adapter);
		}
	}

	/**
	 * 添加常用乘客
	 */
	final void addPassenger() {
		// An empty Constant.userId is the logged-out state; only then is the count capped here,
		// against unloginPassengers alone and maxPassengers, e.g. with a maximum of 5 and 5
		// history rows the add screen is not opened.
		if ("".equals(Constant.userId)) {
			/**
			 * 未登录
			 */
			if (unloginPassengers.getPassengers().size() >= maxPassengers) {
				if (getTtsActivity() != null) {
					getTtsActivity().tip("乘客数已达到最大乘客数，请删除后添加");
				}
			} else {
				// The existing history list travels with the intent, and the add screen's reply
				// comes back to onActivityResult under request code 51.
				Intent intent = new Intent(getActivity(),
						CommonVisitorsAddActivity.class);
				intent.setAction(passengerTag);
				intent.putExtra("existpassengers", unloginPassengers);
				startActivityForResult(intent, 51);
			}
		} else {
			/**
			 * 已登录
			 */
			if (!"".equals(Constant.userId)) {
				Intent intent = new Intent(getActivity(),
						CommonVisitorsListActivity.class);
				// Riders open the common list with flag 101, the cap and both lists, while pickup
				// opens it with flag 103 and only the current list; both replies use request code
				// 51.
				if ("tag_passenger".equals(passengerTag)) {
					intent.putExtra("commonflag", 101);
					intent.setAction(passengerTag);
					intent.putExtra("data_list", passengers);
					intent.putExtra("max", maxPassengers);
					intent.putExtra("unloginpassenger", unloginPassengers);
					startActivityForResult(intent, 51);
				} else {
					intent.putExtra("commonflag", 103);
					intent.putExtra("data_list", passengers);
					startActivityForResult(intent, 51);
				}
			}
		}
	}

	/**
	 * Needs passengers, maxPassengers and passengerTag from onCreate, and all three listeners
	 * share one PassengerClickListener type bound to this fragment.
	 */
	private void bindViews(View v) {
		passengerList = (ListView) v.findViewById(R.id.listView1);

		checkCodeImage = (ImageView) v.findViewById(R.id.checkcodeWv);
		checkCodeImage.setOnClickListener(new PassengerClickListener(this));
		helpImage = (ImageView) v.findViewById(R.id.imageView2);
		helpImage.setOnClickListener(new PassengerClickListener(this));

		phoneLayout = (LinearLayout) v.findViewById(R.id.layout_phone);
		passengerTitleLayout = (LinearLayout) v
				.findViewById(R.id.layout_passengertitle);
		passengerTitleLayout.setOnClickListener(new PassengerClickListener(
				this));
		ageLimitLayout = (LinearLayout) v
				.findViewById(R.id.layout_pickup_agelimit);

		titleBarRightText = (TextView) v.findViewById(R.id.tv_TitleBarRightText);
		endCityTextView = (TextView) v.findViewById(R.id.endcity_textview);
		mobileEditText = (EditText) v.findViewById(R.id.editText1);

		// passengers must already exist here, so the setup in onCreate has to run before the view
		// is created.
		adapter = new PassengerListAdapter(getActivity(), this, passengers.getPassengers());
		passengerList.setAdapter(adapter);

		// Riders hide the phone row and show the seat cap in endCityTextView; pickup shows the
		// phone row and fills the contact panel straight away.
		if ("tag_passenger".equals(passengerTag)) {
			phoneLayout.setVisibility(View.GONE);
			endCityTextView.setText("最多" + maxPassengers + "人");
		} else if ("tag_pickup".equals(passengerTag)) {
			phoneLayout.setVisibility(View.VISIBLE);
			showContactPanel();
			if (!"".equals(Constant.userId)) {
				((OrderFillinActivity) getActivity()).refreshLoginState(true);
			}
		}
	}

	/**
	 * Retitles the header for the contact/pickup role; for logged-out users it prefills the mobile
	 * from shared preferences, but only when a stored card code or name is non-empty, so a stored
	 * mobile alone is ignored.
	 */
	public void showContactPanel() {
		phoneLayout.setVisibility(View.VISIBLE);
		titleBarRightText.setText("联系人/取票人");
		endCityTextView.setText("用于联系您");

		if ("".equals(Constant.userId)) {

			String cardcode = PreferencesUtil.getSharedStringData(getActivity(),
					"common_visitor_idcard");
			String name = PreferencesUtil.getSharedStringData(getActivity(),
					"common_visitor_name");
			String mobile = PreferencesUtil.getSharedStringData(getActivity(),
					"common_visitor_mobile");

			if (!"".equals(cardcode) || !"".equals(name)) {
				mobileEditText.setText(mobile);
				setMobile2(mobile);
			}
		}
		contactShown = true;
	}

	public String getContactMobile() {
		return mobileEditText.getText().toString();
	}

	/**
	 * Rebuilds the adapter from fresh data; for riders it first updates the child-seat text on the
	 * host, which is cast to OrderFillinActivity, so the host must be that activity.
	 */
	public void refreshPassengers() {
		if ("tag_passenger".equals(passengerTag)) {
			allPassengers.getPassengers().clear();
			OrderFillinActivity activity = (OrderFillinActivity) getTtsActivity();
			activity.updateChildSeatText();

			for (int a = 0; a < passengers.getPassengers().size(); a++) {
				allPassengers.getPassengers().add(
						passengers.getPassengers().get(a));
			}
			for (int b = 0; b < unloginPassengers.getPassengers().size(); b++) {
				allPassengers.getPassengers().add(
						unloginPassengers.getPassengers().get(b));
			}

			// Riders see the merged list here, unlike resetAdapter, and prices are recomputed on
			// each refresh.
			adapter = new PassengerListAdapter(getActivity(), this,
					allPassengers.getPassengers());
			updatePrice();
		} else {
			adapter = new PassengerListAdapter(getActivity(), this,
					passengers.getPassengers());
		}

		passengerList.setAdapter(adapter);

	}

	/**
	 * Replaces both list references with what the host's fillPassengerInsurance returns for the
	 * city's insurance; while setCityInsurance has not been called the lists are left as they are.
	 */
	public void syncPassengers() {
		if (cityInsurance != null) {
			passengers = ((OrderFillinActivity) getActivity()).fillPassengerInsurance(passengers, cityInsurance);
			unloginPassengers = ((OrderFillinActivity) getActivity()).fillPassengerInsurance(unloginPassengers, cityInsurance);
		}
	}

	/**
	 * Computes ticket total, insurance, coupon, red packet and the amount due, then sends each
	 * figure to the price fragment and to priceListener. The count adds both lists, e.g. a full
	 * price of "50" with 2 common and 1 history rider gives 50 × 3 = 150 as the ticket total.
	 */
	public void updatePrice() {
		mergePassengers();
		if (cityInsurance != null) {
			passengers = ((OrderFillinActivity)getActivity()).fillPassengerInsurance(passengers, cityInsurance);
			unloginPassengers = ((OrderFillinActivity) getActivity()).fillPassengerInsurance(unloginPassengers,cityInsurance);
		}
		int passengerCount = passengers.getPassengers().size()
				+ unloginPassengers.getPassengers().size();

		double fullPriceValue = Double.parseDouble(lineItem.getFullPrice());
		DecimalFormat df = new DecimalFormat("##0.00");
		String priceValue = StringUtil.appendFloat(
				CalculateUtil.getFloatTail(fullPriceValue + ""), 2);
		/**
		 * 票价
		 */
		totalPriceFragment.setDriveDate("+￥" + priceValue + "x"
				+ passengerCount + "张");
		/**
		 * 票价合计
		 */

		double ticketTotalPrice = CalculateUtil.mul(fullPriceValue, passengerCount);

		totalPriceFragment.setPassengers(allPassengers);

		/**
		 * 保险费
		 */
		double insuranceFee = 0.00d;
		// Insurance totals come from the display beans built out of the merged riders; each bean
		// adds its value × count, e.g. value "5" with count 2 adds 10, and beans with a null value
		// add nothing.
		List<InsuranceForDisplayBean> insuranceList = TotalPriceFragment
				.buildInsuranceFromVisitors(allPassengers.getPassengers());
		for (int a = 0; a < insuranceList.size(); a++) {
			InsuranceForDisplayBean bean = insuranceList.get(a);
			if (bean.getValue() != null) {
				insuranceFee = insuranceFee
						+ CalculateUtil.mul(Double.parseDouble(bean.getValue()),
						bean.getCount());
			}
		}
		/**
		 * 总金额(保单合计 + 票价)
		 */
		double totalMoney = CalculateUtil.sum(insuranceFee, ticketTotalPrice);
		// The listener gets the gross amount (insurance plus tickets) before any red packet or
		// coupon is taken off.
		priceListener.onCurrentPriceChanged(totalMoney + "");

		// A selected coupon's usable amount and a red packet's value are each parsed as doubles
		// and default to 0 when none is selected.
		double canUseMoney = 0.0;
		if (((OrderFillinActivity) getActivity()).getSelectedCoupon() != null) {
			canUseMoney = Double.parseDouble(((OrderFillinActivity) getActivity()).getSelectedCoupon()
					.getCanUseMoney());
		}
		/**
		 * 红包
		 */
		double redPacketValue = 0.00;
		if (((OrderFillinActivity) getTtsActivity()).getRedPacketPay() != null) {
			redPacketValue = Double.parseDouble(((OrderFillinActivity) getTtsActivity())
					.getRedPacketPay().getRedPacketValue());
		}
		// The coupon line is capped by what remains after the red packet: with total 110 and red
		// packet 20, a coupon worth 30 shows 30, one worth 100 shows 90, and a red packet of 120
		// shows 0.
		if ((totalMoney - redPacketValue) <= 0.00) {
			totalPriceFragment.setPriceText("-￥0.00");
			priceListener.showCouponAmount("0");
		} else if (CalculateUtil.sub(totalMoney, redPacketValue) < canUseMoney) {
			/**
			 * 余额支付
			 */
			totalPriceFragment.setPriceText("-￥"
					+ StringUtil.appendFloat((CalculateUtil.sub(totalMoney,
					redPacketValue))
					+ "", 2));
			priceListener.showCouponAmount(CalculateUtil.sub(totalMoney, redPacketValue) + "");
		} else {
			/**
			 * 余额支付
			 */
			totalPriceFragment.setPriceText("-￥"
					+ StringUtil.appendFloat(canUseMoney + "", 2));
			priceListener.showCouponAmount(canUseMoney + "");
		}
		// This order amount is the total less the coupon only, without the red packet.
		priceListener.onOrderMoneyChanged(CalculateUtil.sub(totalMoney, canUseMoney) + "");
		/**
		 * 红包
		 */
		totalPriceFragment.setSideValue("-￥"
				+ StringUtil.appendFloat(redPacketValue + "", 2));
		priceListener.showRedPacketAmount(redPacketValue + "");
		/**
		 * 待支付金额
		 */
		double dueValue = CalculateUtil.sub(
				CalculateUtil.sub(totalMoney, redPacketValue), canUseMoney);
		// The amount due is total − red packet − coupon, floored at zero, e.g. 110 − 20 − 30 = 60.
		// It is stored in Constant.DUE_VALUE, which applyRedPacket reads later.
		if (dueValue <= 0.00) {
			dueValue = 0.00;
		} else {
			dueValue = CalculateUtil.sub(
					CalculateUtil.sub(totalMoney, redPacketValue), canUseMoney);
		}
		// The host receives the due amount and the insurance fee for member offers before the
		// shared due value is updated on the next line.
		totalPriceFragment.setEndCity("￥"
				+ StringUtil.appendFloat(CalculateUtil.getFloatTail(dueValue
				+ ""), 2));

		((OrderFillinActivity) getActivity()).fetchMemberActions(dueValue, insuranceFee);
		Constant.DUE_VALUE = dueValue;
	}

	public void resetPrice() {
		totalPriceFragment.resetPrice();
	}

	/**
	 * Returns the live list object itself, so callers that clear or add to it, as the pickup
	 * branches do, change this fragment's state directly.
	 */
	public PassengerListBean getPassengers2() {
		return passengers;
	}

	public PassengerListBean getUnloginPassengers() {
		return unloginPassengers;
	}

	/**
	 * Refills the shared merged list on every call and returns that same instance, whatever the
	 * fragment's role.
	 */
	public PassengerListBean getAllPassengers() {
		allPassengers.getPassengers().clear();
		for (int a = 0; a < passengers.getPassengers().size(); a++) {
			allPassengers.getPassengers().add(
					passengers.getPassengers().get(a));
		}
		for (int b = 0; b < unloginPassengers.getPassengers().size(); b++) {
			allPassengers.getPassengers().add(
					unloginPassengers.getPassengers().get(b));
		}
		return allPassengers;
	}

	/**
	 * 验证码图片
	 */
	private ImageView checkCodeImage;
	private ImageView helpImage;

	/**
	 * Inflates the passenger-list layout and wires it in bindViews, which expects onCreate to have
	 * set up the lists and totalPriceFragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_orderfillin_passenger_list, container, false);
		bindViews(v);
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 51 is handled, and each result code below picks how the returned lists
		// or single item replace local state.
		case 51:
			/**
			 * 常用乘客
			 */
			if (42 == resultCode) {
				// Result 42 brings back both lists: insurance is re-derived for the city, ticks
				// are cleared for riders outside the allowed age, the view is rebuilt, and a
				// server check is sent for each insurance still ticked.
				insuranceEnabled = true;
				passengers = (PassengerListBean) data
						.getSerializableExtra("data_list");
				unloginPassengers = (PassengerListBean) data
						.getSerializableExtra("data_list2");

				syncPassengers();

				passengers = this.resetInsuranceChecks(passengers);
				unloginPassengers = this.resetInsuranceChecks(unloginPassengers);
				refreshPassengers();
				/***
				 * 选择乘客返回
				 */
				for (int a = 0; a < passengers.getPassengers().size(); a++) {
					// Each ticked class triggers its own doGetCheckMemberInsurance request;
					// replies come back one by one through onCheckMemberInsurance.
					CityCanSellInsuranceBean insuranceBean = passengers.getPassengers()
							.get(a).getCityCanSellInsuranceBean();
					for (int c = 0; c < insuranceBean.getDetail().getInsureClassList().size(); c++) {
						String insureId = insuranceBean.getDetail().getInsureClassList()
								.get(c).getInsureId();
						ResponseCommonVisitorsBean.VisitorsListItem checkItem = passengers
								.getPassengers().get(a);
						if (insuranceBean.getDetail().getInsureClassList().get(c).isChecked()) {
							orderFillinUtil.doGetCheckMemberInsurance(lineItem,
									checkItem, insureId);
						}
					}

				}

				/***
				 * 选择未登录乘客返回
				 */
				for (int a = 0; a < unloginPassengers.getPassengers().size(); a++) {
					CityCanSellInsuranceBean insuranceBean = unloginPassengers
							.getPassengers().get(a)
							.getCityCanSellInsuranceBean();
					for (int c = 0; c < insuranceBean.getDetail().getInsureClassList().size(); c++) {
						String insureId = insuranceBean.getDetail().getInsureClassList()
								.get(c).getInsureId();
						ResponseCommonVisitorsBean.VisitorsListItem checkItem = unloginPassengers
								.getPassengers().get(a);
						if (insuranceBean.getDetail().getInsureClassList().get(c).isChecked()) {
							orderFillinUtil.doGetCheckMemberInsurance(lineItem,
									checkItem, insureId);
						}
					}
				}
				// The listener is told once, after all checks have been queued.
				priceListener.onPassengerChanged();
			}
			/**
			 * 一起出行人列表，处理的情况
			 */
			if (43 == resultCode) {
				// Result 43 picks a pickup person from the companion list; the gate reads
				// insurance state from the rider fragment reached through the host's
				// passengerListFragment field, not from this fragment's own lists.
				PassengerListBean result = (PassengerListBean) data
						.getSerializableExtra("data_list");
				/**
				 * 看是否含有年龄限制的产品 如果含有直接出现年龄不满提示
				 */
				boolean hasChecked = hasCheckedInsurance(((OrderFillinActivity) getTtsActivity()).passengerListFragment.getAllPassengers());

				// If any rider has insurance ticked, the first returned person must be at least 18
				// (age in days / 365, e.g. 6569 days gives 17); otherwise the pickup list is
				// emptied and the age notice shows.
				ageLimitLayout.setVisibility(View.GONE);
				if (hasChecked) {
					if (StringUtil.getAgeDayFromCardcode(result.getPassengers()
							.get(0).getCardCode()) / 365 < 18) {
						ageLimitLayout.setVisibility(View.VISIBLE);
						passengers.getPassengers().clear();
						refreshPassengers();
						return;
					} else {
						ageLimitLayout.setVisibility(View.GONE);
					}
				}
				passengers = result;
				/***
				 * 选择乘客返回
				 */
				refreshPassengers();
				// The mobile field takes the person's own number, or Constant.userMobile when that
				// is empty; any exception here, such as an empty result list, is swallowed and the
				// field is left as it was.
				try {
					if (!"".equals(result.getPassengers().get(0).getMobile())) {
						mobileEditText.setText(result.getPassengers().get(0)
								.getMobile());
					} else {
						mobileEditText.setText(Constant.userMobile);
					}
				} catch (Exception e) {
				}
			}
			/**
			 * 编辑乘客返回
			 */
			if (46 == resultCode) {
				// Result 46 returns one edited history passenger; rows with the same card code are
				// removed first so the item is appended without a duplicate and ends up last.
				insuranceEnabled = true;
				if (data.getSerializableExtra("data") != null) {
					ResponseCommonVisitorsBean.VisitorsListItem item = (ResponseCommonVisitorsBean.VisitorsListItem) data
							.getSerializableExtra("data");

					/**
					 * 首先判断cardcode是否有重复
					 */
					for (int j = 0; j < unloginPassengers.getPassengers().size(); j++) {
						if (unloginPassengers.getPassengers().get(j)
								.getCardCode().equals(item.getCardCode())) {
							unloginPassengers.getPassengers().remove(j);
						}
					}
					unloginPassengers.getPassengers().add(item);

					syncPassengers();
					unloginPassengers = this.resetInsuranceChecks(unloginPassengers);
					// Eligibility is re-checked and the adapter rebuilt before server checks are
					// queued for the ticked insurance of every history row.
					resetAdapter();
					for (int a = 0; a < unloginPassengers.getPassengers().size(); a++) {
						CityCanSellInsuranceBean insuranceBean = unloginPassengers
								.getPassengers().get(a)
								.getCityCanSellInsuranceBean();
						for (int d = 0; d < insuranceBean.getDetail().getInsureClassList()
								.size(); d++) {
							String insureId = insuranceBean.getDetail().getInsureClassList()
									.get(d).getInsureId();
							ResponseCommonVisitorsBean.VisitorsListItem checkItem = unloginPassengers
									.getPassengers().get(a);
							if (insuranceBean.getDetail().getInsureClassList().get(d)
									.isChecked()) {
								orderFillinUtil.doGetCheckMemberInsurance(
										lineItem, checkItem, insureId);
							}
						}

					}
				} else {
					((BaseActivity) getActivity()).tip("确认乘客信息正确");
				}
			}
			/**
			 * 一起出行人编辑
			 */
			if (47 == resultCode) {
				// Result 47 is an edited pickup person, held to the same adult rule as result 43
				// when any rider has insurance ticked; if it passes, it replaces the whole pickup
				// list.
				if (data.getSerializableExtra("data") != null) {

					ResponseCommonVisitorsBean.VisitorsListItem item = (ResponseCommonVisitorsBean.VisitorsListItem) data
							.getSerializableExtra("data");

					boolean hasChecked = hasCheckedInsurance(((OrderFillinActivity) getTtsActivity()).passengerListFragment.getAllPassengers());

					ageLimitLayout.setVisibility(View.GONE);
					if (hasChecked) {
						if (StringUtil.getAgeDayFromCardcode(item.getCardCode()) / 365 < 18) {
							ageLimitLayout.setVisibility(View.VISIBLE);
							passengers.getPassengers().clear();
							resetAdapter();
							return;
						} else {
							ageLimitLayout.setVisibility(View.GONE);
						}
					}

					passengers.getPassengers().clear();
					passengers.getPassengers().add(item);
					resetAdapter();
				} else {
					((BaseActivity) getActivity()).tip("确认联系人/取票人信息正确");
				}
			}
			/**
			 * 常用乘客和历史乘客编辑，完成之后之后返回
			 */
			if (48 == resultCode) {
				// Result 48 applies only in the rider role; a missing position extra defaults to
				// -1, which updatePassenger ignores.
				if ("tag_passenger".equals(getTag())) {
					int position = data.getIntExtra("position", -1);
					ResponseCommonVisitorsBean.VisitorsListItem bean = (ResponseCommonVisitorsBean.VisitorsListItem) data
							.getSerializableExtra("data");
					updatePassenger(bean, position);
				}
			}
			/***
			 * 添加或修改一起出行人返回的数据
			 */
			if (49 == resultCode) {
				if ("tag_pickup".equals(getTag())) {
					ResponseCommonVisitorsBean.VisitorsListItem bean = (ResponseCommonVisitorsBean.VisitorsListItem) data
							.getSerializableExtra("data");
					// Result 49 makes the returned item the only pickup entry, then reads both
					// rider lists from the host's passengerListFragment to decide whether it must
					// be an adult.
					passengers.getPassengers().clear();
					passengers.getPassengers().add(bean);
					PassengerListBean commonBean = ((OrderFillinActivity) getTtsActivity()).passengerListFragment
							.getPassengers2();

					PassengerListBean unBean = ((OrderFillinActivity) getTtsActivity()).passengerListFragment
							.getUnloginPassengers();

					// The pickup person is dropped when common or history passengers have
					// insurance ticked and the person is not an adult.
					if ((hasCheckedInsurance(commonBean)
							|| hasCheckedInsurance(unBean)) && !isAdult(passengers
							.getPassengers().get(0).getCardCode())) {
						passengers.getPassengers().clear();
						ageLimitLayout.setVisibility(View.VISIBLE);
					}
					adapter = new PassengerListAdapter(getActivity(), this,
							passengers.getPassengers());
					passengerList.setAdapter(adapter);
				}
			}
			/***
			 * 返回的手机号码
			 */
			if (50 == resultCode) {
				// Result 50 sets the mobile only when the returned intent's action is
				// "tag_pickup".
				if ("tag_pickup".equals(data.getAction())) {
					String mobile = data.getStringExtra("mobile");
					setMobile2(mobile);
				}
			}
			break;
		}
	}

	/**
	 * For riders the position indexes the merged list, e.g. with 2 common and 3 history rows,
	 * position 3 removes history row 1; pickup simply clears its single entry.
	 */
	@Override
	public void onCheckedViewClick(int position, View v,
								   Fragment fromWhichFragment) {
		// The common count is read before any removal, because it decides which list the merged
		// position belongs to.
		int passengerSize = passengers.getPassengers().size();

		allPassengers = getAllPassengers();

		if ("tag_passenger".equals(passengerTag)) {

			allPassengers.getPassengers().remove(position);
			if (position >= passengerSize) {
				unloginPassengers.getPassengers()
						.remove(position - passengerSize);
			} else {
				passengers.getPassengers().remove(position);
			}

			updatePrice();
			adapter = new PassengerListAdapter(getActivity(), this,
					allPassengers.getPassengers());
			passengerList.setAdapter(adapter);
			priceListener.onPassengerChanged();
		} else if ("tag_pickup".equals(passengerTag)) {
			passengers.getPassengers().clear();
			adapter = new PassengerListAdapter(getActivity(), this,
					passengers.getPassengers());
			passengerList.setAdapter(adapter);
		}

	}

	/**
	 * Every branch forwards the same arguments to onPassengerItemClick, so login state and role
	 * make no difference to what the listener receives.
	 */
	@Override
	public void onDeletePassenger(int position,
								  ResponseCommonVisitorsBean.VisitorsListItem item) {
		if (!"".equals(Constant.userId)) {
			/**
			 * 已登录
			 */
			if ("tag_passenger".equals(passengerTag)) {// 乘客
				priceListener.onPassengerItemClick(position, item,passengerTag);
			} else if ("tag_pickup".equals(passengerTag)) {
				priceListener.onPassengerItemClick(position, item, passengerTag);
			}
		} else {
			/**
			 * 未登录
			 */
			priceListener.onPassengerItemClick(position, item, passengerTag);
		}
	}

	/**
	 * 勾选保险
	 */
	@Override
	public void onInsureChanged(int position, String pkClassId,
								String insureId, boolean isChecked) {
		// Marks this as a user-made change, so a later server refusal shows notice 2 instead of 0.
		insuranceEnabled = false;
		// Positions below the common count address common riders; the rest are history rows offset
		// by that count.
		if (passengers.getPassengers().size() > position) {
			for (int i = 0; i < passengers.getPassengers().get(position)
					.getCityCanSellInsuranceBean().getDetail()
					.getInsureClassList().size(); i++) {
				if (passengers.getPassengers().get(position)
						.getCityCanSellInsuranceBean().getDetail()
						.getInsureClassList().get(i).getPkInsureClassId()
						.equals(pkClassId)) {
					passengers.getPassengers().get(position)
							.getCityCanSellInsuranceBean().getDetail()
							.getInsureClassList().get(i).setChecked(isChecked);

					// A rider outside the allowed age is unticked at once and given notice 1
					// without a server call; otherwise the server check is sent and a loading
					// dialog is shown.
					if (!isValidPassenger(passengers.getPassengers().get(
							position))) {
						passengers.getPassengers().get(position)
								.getCityCanSellInsuranceBean().getDetail()
								.getInsureClassList().get(i)
								.setChecked(false);
						passengers.getPassengers().get(position)
								.getCityCanSellInsuranceBean().getDetail()
								.getInsureClassList().get(i)
								.setShowNoticeId(1);
					} else {
						orderFillinUtil.doGetCheckMemberInsurance(lineItem,
								passengers.getPassengers().get(position),
								insureId);
						getTtsActivity().showLoadingDialog(false);
					}
				}
			}
		} else {
			// 历史乘客排在常用乘客之后
			int unloginPosition = position - passengers.getPassengers().size();
			for (int i = 0; i < unloginPassengers.getPassengers().get(unloginPosition)
					.getCityCanSellInsuranceBean().getDetail()
					.getInsureClassList().size(); i++) {
				if (unloginPassengers.getPassengers().get(unloginPosition)
						.getCityCanSellInsuranceBean().getDetail()
						.getInsureClassList().get(i).getPkInsureClassId()
						.equals(pkClassId)) {
					unloginPassengers.getPassengers().get(unloginPosition)
							.getCityCanSellInsuranceBean().getDetail()
							.getInsureClassList().get(i).setChecked(isChecked);
					if (!isValidPassenger(unloginPassengers.getPassengers()
							.get(unloginPosition))) {
						unloginPassengers.getPassengers().get(unloginPosition)
								.getCityCanSellInsuranceBean().getDetail()
								.getInsureClassList().get(i)
								.setChecked(false);
						unloginPassengers.getPassengers().get(unloginPosition)
								.getCityCanSellInsuranceBean().getDetail()
								.getInsureClassList().get(i)
								.setShowNoticeId(1);
					} else {
						orderFillinUtil.doGetCheckMemberInsurance(lineItem,
								unloginPassengers.getPassengers()
										.get(unloginPosition), insureId);
						getTtsActivity().showLoadingDialog(false);
					}
				}
			}
		}
		// Rebuilding here also reruns updatePrice, so totals follow the new tick state before the
		// pickup check below.
		refreshPassengers();

		System.out.println(position + "-" + pkClassId + "-" + isChecked);
		/**
		 * 乘客选中了保险时，取票人必须成年，否则清空取票人
		 */
		PassengerListFragment fragment = (PassengerListFragment) getTtsActivity().fragmentManager
				.findFragmentByTag("tag_pickup");

		// Looks up the pickup fragment by tag "tag_pickup"; when any rider now has insurance
		// ticked and the pickup person is not an adult, that person is removed and the age notice
		// shown, with resetAdapter used when logged out and refreshPassengers when logged in.
		if (hasCheckedInsurance(passengers)
				|| hasCheckedInsurance(unloginPassengers)) {
			PassengerListBean pickupPassengers = fragment.getPassengers2();
			if (pickupPassengers.getPassengers().size() > 0
					&& !isAdult(pickupPassengers.getPassengers().get(0).getCardCode())) {
				fragment.getPassengers2().getPassengers().clear();
				if ("".equals(Constant.userId)) {
					fragment.resetAdapter();
				} else {
					fragment.refreshPassengers();
				}
				fragment.ageLimitLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * The host activity is expected to implement PriceChangeListener; if the cast fails the
	 * exception is printed and priceListener stays null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			priceListener = (PriceChangeListener) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies an edited passenger at a merged-list position: every row with the same trimmed card
	 * code is updated with the new card code, name and mobile, and if such a row sits at a
	 * different position, the edited row is removed instead of updated.
	 */
	public void updatePassenger(
			ResponseCommonVisitorsBean.VisitorsListItem bean, int position) {

		if (position >= 0) {
			boolean exist = false;
			/**
			 * 优先判断常用乘客有没有
			 */
			for (int a = 0; a < passengers.getPassengers().size(); a++) {
				if (bean.getCardCode().trim()
						.equals(passengers.getPassengers().get(a).getCardCode()
								.trim())) {
					/**
					 * 如果有更新即可
					 */
					passengers.getPassengers().get(a)
							.setCardCode(bean.getCardCode());
					passengers.getPassengers().get(a).setName(bean.getName());
					passengers.getPassengers().get(a)
							.setMobile(bean.getMobile());

					// Example: common rows X at 0 and Y at 1, with row 1 edited to card X, match
					// row 0, so exist is set and row 1 is removed.
					if (a != position) {
						// 说明存在这个证件，并且不是行编辑的id，那意思就是直接删除就可以了，并不给编辑
						exist = true;
					}
				}
			}

			for (int b = 0; b < unloginPassengers.getPassengers().size(); b++) {
				if (bean.getCardCode().trim()
						.equals(unloginPassengers.getPassengers().get(b)
								.getCardCode().trim())) {
					/**
					 * 如果有更新即可
					 */
					unloginPassengers.getPassengers().get(b)
							.setCardCode(bean.getCardCode());
					unloginPassengers.getPassengers().get(b)
							.setName(bean.getName());
					unloginPassengers.getPassengers().get(b)
							.setMobile(bean.getMobile());

					if (b + passengers.getPassengers().size() != position) {
						// 说明存在这个证件，并且不是行编辑的id，那意思就是直接删除就可以了，并不给编辑
						exist = true;
					}
				}
			}
			// The history bound uses allPassengers' size from its last rebuild, so a position past
			// that is left alone.
			if (position < passengers.getPassengers().size()) {
				if (exist) {
					passengers.getPassengers().remove(position);
				} else {
					/**
					 * 更新常用乘客
					 */
					passengers.getPassengers().get(position)
							.setCardCode(bean.getCardCode());
					passengers.getPassengers().get(position)
							.setMobile(bean.getMobile());
					passengers.getPassengers().get(position)
							.setName(bean.getName());
				}
			} else if (position < allPassengers.getPassengers().size()) {
				/**
				 * 更新历史乘客
				 */
				if (exist) {
					unloginPassengers.getPassengers().remove(
							position - passengers.getPassengers().size());
				} else {
					// 如果不在一样，意思就是说更新数据，才需要操作数据，如果前面已经有一样的，那我们就直接删除行编辑的对象就可以了
					unloginPassengers.getPassengers()
							.get(position - passengers.getPassengers().size())
							.setCardCode(bean.getCardCode());
					unloginPassengers.getPassengers()
							.get(position - passengers.getPassengers().size())
							.setMobile(bean.getMobile());
					unloginPassengers.getPassengers()
							.get(position - passengers.getPassengers().size())
							.setName(bean.getName());
				}
			}
			// Both lists are re-checked for age eligibility before the adapter and prices are
			// rebuilt.
			resetInsuranceChecks(unloginPassengers);
			resetInsuranceChecks(passengers);

			refreshPassengers();
		}
	}

	/**
	 * Handles one server reply for a member/insurance pair: it finds the rider by trimmed card
	 * code, finds the insurance class with the same insure id, and on canBuy "N" unticks it, sets
	 * notice 2 for a user-made tick or 0 otherwise, refreshes, and returns after the first such
	 * match.
	 */
	public void onCheckMemberInsurance(CheckMemberInsuranceBean bean) {
		/**
		 * 根据查询结果，在常用乘客和历史乘客中取消不能购买的保险
		 */
		ResponseCommonVisitorsBean.VisitorsListItem visitor = bean
				.getVisitorsListItem();

		// Logged in, common riders are searched first and then history; a reply whose answer is
		// not "N" changes nothing.
		if (!"".equals(Constant.userId)) {
			// 已登录
			for (int i = 0; i < passengers.getPassengers().size(); i++) {
				if (passengers.getPassengers().get(i).getCardCode().trim()
						.equals(visitor.getCardCode().trim())) {
					// 验证常用乘客中是否能被保
					ResponseCommonVisitorsBean.VisitorsListItem item = passengers.getPassengers()
							.get(i);
					for (int j = 0; j < item.getCityCanSellInsuranceBean()
							.getDetail().getInsureClassList().size(); j++) {
						CityCanSellInsuranceBean.Detail.InsureClassList classList = item
								.getCityCanSellInsuranceBean().getDetail()
								.getInsureClassList().get(j);

						if ((classList.getInsureId() != null )
								&& (classList.getInsureId().equals(bean.getInsuranceId()))) {

							if (bean.getDetail() != null
									&& "N".equals(bean.getDetail().getCanBuy())) {
								passengers
										.getPassengers()
										.get(i)
										.getCityCanSellInsuranceBean()
										.getDetail().getInsureClassList()
										.get(j).setChecked(false);
								if (!insuranceEnabled) {
									passengers
											.getPassengers()
											.get(i)
											.getCityCanSellInsuranceBean()
											.getDetail().getInsureClassList()
											.get(j).setShowNoticeId(2);
								} else {
									passengers
											.getPassengers()
											.get(i)
											.getCityCanSellInsuranceBean()
											.getDetail().getInsureClassList()
											.get(j).setShowNoticeId(0);
								}
								refreshPassengers();
								return;
							}
						}
					}
				}
			}

			for (int i = 0; i < unloginPassengers.getPassengers().size(); i++) {
				if (unloginPassengers.getPassengers().get(i).getCardCode()
						.trim().equals(visitor.getCardCode().trim())) {
					// 验证历史乘客中是否能被保
					ResponseCommonVisitorsBean.VisitorsListItem item = unloginPassengers
							.getPassengers().get(i);
					for (int j = 0; j < item.getCityCanSellInsuranceBean()
							.getDetail().getInsureClassList().size(); j++) {
						CityCanSellInsuranceBean.Detail.InsureClassList classList = item
								.getCityCanSellInsuranceBean().getDetail()
								.getInsureClassList().get(j);

						if (classList.getInsureId().equals(bean.getInsuranceId())) {

							if (bean.getDetail() != null
									&& "N".equals(bean.getDetail().getCanBuy())) {
								unloginPassengers
										.getPassengers()
										.get(i)
										.getCityCanSellInsuranceBean()
										.getDetail().getInsureClassList()
										.get(j).setChecked(false);
								if (!insuranceEnabled) {
									unloginPassengers
											.getPassengers()
											.get(i)
											.getCityCanSellInsuranceBean()
											.getDetail().getInsureClassList()
											.get(j).setShowNoticeId(2);
								} else {
									unloginPassengers
											.getPassengers()
											.get(i)
											.getCityCanSellInsuranceBean()
											.getDetail().getInsureClassList()
											.get(j).setShowNoticeId(0);
								}
								refreshPassengers();
								return;
							}
						}

					}
				}
			}
		}

		// Logged out, only the history list is searched, since the common list is filled through
		// the logged-in selection flow.
		if ("".equals(Constant.userId)) {
			// 未登录，查询历史乘客
			for (int j = 0; j < unloginPassengers.getPassengers().size(); j++) {
				if (unloginPassengers.getPassengers().get(j).getCardCode()
						.trim().equals(visitor.getCardCode().trim())) {
					ResponseCommonVisitorsBean.VisitorsListItem item = unloginPassengers
							.getPassengers().get(j);
					for (int k = 0; k < item.getCityCanSellInsuranceBean()
							.getDetail().getInsureClassList().size(); k++) {
						CityCanSellInsuranceBean.Detail.InsureClassList classList = item
								.getCityCanSellInsuranceBean().getDetail()
								.getInsureClassList().get(k);

						if (classList.getInsureId().equals(bean.getInsuranceId())) {

							if (bean.getDetail() != null
									&& "N".equals(bean.getDetail().getCanBuy())) {
								unloginPassengers
										.getPassengers()
										.get(j)
										.getCityCanSellInsuranceBean()
										.getDetail().getInsureClassList()
										.get(k).setChecked(false);
								if (!insuranceEnabled) {
									unloginPassengers
											.getPassengers()
											.get(j)
											.getCityCanSellInsuranceBean()
											.getDetail().getInsureClassList()
											.get(k).setShowNoticeId(2);
								} else {
									unloginPassengers
											.getPassengers()
											.get(j)
											.getCityCanSellInsuranceBean()
											.getDetail().getInsureClassList()
											.get(k).setShowNoticeId(0);
								}
								refreshPassengers();
								return;
							}
						}
					}
				}
			}
			return;
		}
	}

	public void setCityInsurance(CityCanSellInsuranceBean cityInsurance) {
		this.cityInsurance = cityInsurance;
	}

	/**
	 * Swaps the list reference and notifies the adapter already bound; no new adapter is created.
	 */
	public void setPassengers(PassengerListBean passengers) {
		this.passengers = passengers;
		adapter.notifyDataSetChanged();
	}

	/**
	 * 是否是有效的乘客
	 */
	public boolean isValidPassenger(ResponseCommonVisitorsBean.VisitorsListItem item) {
		int ageDay = -1;

		String cardCode = item.getCardCode();

		ageDay = StringUtil.getAgeDayFromCardcode(cardCode);
		// Age limits work in whole days with integer division: at least 90 days (89/30 is 2, which
		// fails) and under 85 × 365 = 31025 days. A negative age from StringUtil fails too.
		if (ageDay >= 0 && ageDay / 30 >= 3 && ageDay / 365 < 85) {
			return true;
		}
		return false;

	}

	/**
	 * Opens the description of the first insurance whose item class id matches, in a web view;
	 * nothing happens before setCityInsurance has been called.
	 */
	@Override
	public void showMessage(String itemClassId) {
		if (cityInsurance != null) {
			for (CityCanSellInsuranceBean.Detail.InsureList insure : cityInsurance
					.getDetail().getInsureList()) {
				if (itemClassId.equals(insure.getItemClassId())) {
					Intent intent = new Intent(getTtsActivity(),
							WebViewActivity.class);
					intent.putExtra("url_data", insure.getInsureDesc());
					intent.putExtra("content_flag", 11);
					intent.putExtra("title", "保险说明");
					startActivity(intent);
					break;
				}
			}
		}

	}

	/**
	 * Edits the given bean in place and returns the same object: each rider outside the allowed
	 * age has every insurance class unticked, and valid riders keep their ticks.
	 */
	public PassengerListBean resetInsuranceChecks(PassengerListBean bean) {
		List<ResponseCommonVisitorsBean.VisitorsListItem> passengers = bean.getPassengers();
		for (int a = 0; a < passengers.size(); a++) {
			ResponseCommonVisitorsBean.VisitorsListItem item = passengers.get(a);
			if (isValidPassenger(item)) {
				continue;
			}
			for (int j = 0; j < item.getCityCanSellInsuranceBean().getDetail()
					.getInsureClassList().size(); j++) {
				CityCanSellInsuranceBean.Detail.InsureClassList classList = item
						.getCityCanSellInsuranceBean().getDetail()
						.getInsureClassList().get(j);
				classList.setChecked(false);
			}
		}
		return bean;
	}



	/**
	 * Returns true as soon as any insurance class of any passenger is ticked; an empty list gives
	 * false.
	 */
	public boolean hasCheckedInsurance(PassengerListBean bean) {
		boolean hasChecked = false;
		List<ResponseCommonVisitorsBean.VisitorsListItem> passengers = bean.getPassengers();
		for (int j = 0; j < passengers.size(); j++) {
			List<CityCanSellInsuranceBean.Detail.InsureClassList> smallInsurList = passengers
					.get(j).getCityCanSellInsuranceBean().getDetail()
					.getInsureClassList();
			for (int k = 0; k < smallInsurList.size(); k++) {
				if (smallInsurList.get(k).isChecked()) {
					hasChecked = true;
					return hasChecked;
				}
			}
		}
		return hasChecked;
	}

	public void setMobile2(String mobile) {
		mobileEditText.setText(mobile);
	}

	/**
	 * Builds state from the fragment arguments and the host before any view exists, which is why
	 * bindViews and the price code can rely on the three lists, totalPriceFragment and the
	 * helpers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lineId = getArguments().getInt("id");
		lineItem = (LineItemBean) getArguments().getSerializable("lineitem");
		startCity = (CityBean) getArguments().getSerializable("startcity");
		endCity = (CityBean) getArguments().getSerializable("endcity");
		filterSch = (FilterOneSchBean) getArguments().getSerializable("onesch");

		maxPassengers = filterSch.getDetail().getMaxTicketNum();

		// The tag this fragment was added under is fixed here, and it chooses the rider or pickup
		// role for the fragment's whole life.
		passengerTag = getTag();

		passengers = new PassengerListBean();
		unloginPassengers = new PassengerListBean();
		allPassengers = new PassengerListBean();

		ArrayList<ResponseCommonVisitorsBean.VisitorsListItem> list = new ArrayList<ResponseCommonVisitorsBean.VisitorsListItem>();
		ArrayList<ResponseCommonVisitorsBean.VisitorsListItem> list2 = new ArrayList<ResponseCommonVisitorsBean.VisitorsListItem>();
		ArrayList<ResponseCommonVisitorsBean.VisitorsListItem> list3 = new ArrayList<ResponseCommonVisitorsBean.VisitorsListItem>();
		passengers.setPassengers(list);
		unloginPassengers.setPassengers(list2);
		allPassengers.setPassengers(list3);

		// The total-price fragment must already be registered with the host's fragment manager as
		// "totalprice", because updatePrice and applyRedPacket write to it without a null check.
		totalPriceFragment = (TotalPriceFragment) getTtsActivity().fragmentManager
				.findFragmentByTag("totalprice");

		visitorsLoader = new ContactManager(passengerHandler,getActivity());

		orderFillinUtil = new OrderFillinUtil(getTtsActivity(), orderHandler);
	}

	/**
	 * Shows a discount line unless the value is "0", then takes that value off the due amount
	 * stored by the last updatePrice, floored at zero, e.g. a due of 60 with value "25" shows 35.
	 * Because the value is parsed as a double, it must be numeric.
	 */
	public void applyRedPacket(String value) {
		if (!value.equalsIgnoreCase("0")) {
			totalPriceFragment.showDiscount();
			totalPriceFragment.setDiscount("-￥" + StringUtil.appendFloat(value, 2));
		}
		double dueValue = Constant.DUE_VALUE;
		double shouldPayDue = CalculateUtil.sub(dueValue, Double.parseDouble(value));
		if (shouldPayDue <= 0) {
			shouldPayDue = 0;
		} else {
			shouldPayDue = CalculateUtil.sub(dueValue, Double.parseDouble(value));
		}

		totalPriceFragment.setEndCity("￥"
				+ StringUtil.appendFloat(
						CalculateUtil.getFloatTail(shouldPayDue + ""), 2));

	}

	public boolean isAdult(String cardCode) {
		int ageDay = -1;

		ageDay = StringUtil.getAgeDayFromCardcode(cardCode);

		// Adult means at least 18 × 365 = 6570 days old, by integer division of the day count; a
		// negative day count counts as not adult.
		if (ageDay >= 0 && ageDay / 365 >= 18) {
			return true;
		}
		return false;
	}
}
