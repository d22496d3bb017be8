/*
 * Writes straight into the fields and views of the owning MyOrderDetailPaidActivity. Message 103
 * takes the detail from orderDetailRequest and fills status, route, passenger, pickup, price and
 * refund-notice views and five lists. It then calls updateButtons and shows the refund layout.
 * Message 110 builds start and end CityBean objects from that stored detail, so 103 must come
 * first. It then reads the pre-sale bean from preSaleUtil and opens LinesSearchResultActivity.
 * Other codes fall to the default case and do nothing.
 */
package com.melritix.ct_trip.orders;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.orders.adapter.AttributeAdapter;
import com.melritix.ct_trip.orders.adapter.OrderDetailAdapter;
import com.melritix.ct_trip.orders.adapter.OrderPayAdapter;
import com.melritix.ct_trip.orders.adapter.OrderRefundAdapter;
import com.melritix.ct_trip.orders.adapter.OrderTicketAdapter;
import com.melritix.ct_trip.orders.request.PremiumGrouper;
import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;

/**
 * Fills the paid order detail screen and opens the line search for a rebooking.
 */
class PaidDetailHandler extends Handler {

	/**
	 * The activity whose public fields this handler reads and assigns; it is held by a strong
	 * reference.
	 */
	final MyOrderDetailPaidActivity activity;

	PaidDetailHandler(MyOrderDetailPaidActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {

			case 103:
				// The detail is kept on the activity for case 110 and for updateButtons.
				activity.detail = activity.orderDetailRequest.getOrderDetail().getDetail();
				activity.scrollView.setVisibility(View.VISIBLE);
				// An extra flag of exactly "1" shows the extra layout. Nothing here hides it, so
				// for any other flag it stays in whatever state the layout gave it. The same flag
				// chooses the refund notice further down.
				if ("1".equals(activity.detail.getRequestDetail().getExtraFlag())) {
					activity.extraLayout.setVisibility(View.VISIBLE);
				}

				activity.endCityText.setText(activity.detail.getOrderVoMap().getOrderCode());
				// The status text is worked out from both order status and pay status through
				// OrderStatusHelper, not read from one field.
				activity.driveDateText.setText(OrderStatusHelper
					.getStatusText(OrderStatusHelper.computeStatus(
						activity.detail.getOrderVoMap().getOrderStatus(), activity.detail
							.getOrderVoMap().getPayStatus())));
				activity.driveDateTv.setText(activity.detail.getRequestDetail().getStartDate()
					+ "  "
					+ activity.detail.getRequestDetail().getStartTime());
				// The start city and start station are trimmed and cut to length 60; any
				// exception, such as null on trim, leaves the view empty.
				try {
					activity.driveWeekTv.setText(StringUtil.cutStringByLength(activity.detail
						.getRequestDetail().getStartCity().trim(), 60));
				} catch (Exception e) {
					activity.driveWeekTv.setText("");
				}
				try {
					activity.textView6.setText(StringUtil.cutStringByLength(activity.detail
						.getRequestDetail().getStartStation().trim(), 60));
				} catch (Exception e) {
					activity.textView6.setText("");
				}
				// textView8 uses the real city name, then the end city, otherwise empty. textView9
				// below uses the end city, then the end station, so the two can differ.
				if (activity.detail.getRequestDetail().getRealCityName() != null) {
					activity.textView8
						.setText(StringUtil.cutStringByLength(activity.detail
							.getRequestDetail().getRealCityName().trim(), 60));
				} else if (activity.detail.getRequestDetail().getEndCity() != null) {
					activity.textView8
						.setText(StringUtil.cutStringByLength(activity.detail
							.getRequestDetail().getEndCity().trim(), 60));
				} else {
					activity.textView8.setText("");
				}
				if (activity.detail.getRequestDetail().getEndCity() != null) {
					activity.textView9.setText(StringUtil.cutStringByLength(activity.detail
						.getRequestDetail().getEndCity().trim(), 60));
				} else if (activity.detail.getRequestDetail().getEndStation() != null) {
					activity.textView9.setText(StringUtil.cutStringByLength(activity.detail
						.getRequestDetail().getEndStation().trim(), 60));
				} else {
					activity.textView9.setText("");
				}
				activity.busTypeText.setText(activity.detail.getRequestDetail().getBusType());
				// All four pickup views are hidden first and shown again only when the order key
				// map exists, so an order without one shows no pickup section.
				activity.ticketGetImage.setVisibility(View.GONE);
				activity.ticketGetMsgImage.setVisibility(View.GONE);
				activity.ticketGetLayout.setVisibility(View.GONE);
				activity.ticketGetMsgLayout.setVisibility(View.GONE);
				if (activity.detail.getOrderKeyMap() != null) {
					activity.ticketGetImage.setVisibility(View.VISIBLE);
					activity.ticketGetMsgImage.setVisibility(View.VISIBLE);
					activity.ticketGetLayout.setVisibility(View.VISIBLE);
					activity.ticketGetMsgLayout.setVisibility(View.VISIBLE);
					activity.textView41.setText(activity.detail.getOrderKeyMap()
						.getTicketAddress());
					activity.textView37.setText(StringUtil.cutPickUpTime(activity.detail
						.getOrderKeyMap().getTicketTime()));
					// The boarding-place row is shown only when both the up place and its address
					// are non-null.
					if (activity.detail.getOrderKeyMap().getUpPlace() != null
						&& activity.detail.getOrderKeyMap().getUpPlaceAddress() != null) {
						activity.upPlaceLayout.setVisibility(View.VISIBLE);
						activity.upPlaceAddressText.setText(activity.detail.getOrderKeyMap()
							.getUpPlaceAddress());
					} else {
						activity.upPlaceLayout.setVisibility(View.GONE);
					}
					// The pickup adapters are created only in this branch. Without a key map,
					// typeOneAdapter and typeTwoAdapter keep whatever values they already had, and
					// listView4 and listView5 receive those values.
					activity.typeOneAdapter = new OrderTicketAdapter(activity, activity.detail
						.getOrderKeyMap().getTypeOneList());
					activity.typeTwoAdapter = new OrderPayAdapter(activity, activity.detail
						.getOrderKeyMap().getTypeTwoList());
				}
				activity.textView16
					.setText(activity.detail.getOrderVoMap().getReceUserName());
				activity.textView18.setText(new TextMasker().maskIdCard((activity.detail
					.getOrderVoMap().getReceUserCardCode())));
				activity.textView20.setText(new TextMasker().maskPhone(activity.detail
					.getOrderVoMap().getReceUserContact()));
				// The adult line is "+￥", the ticket money through appendFloat with 2, "x", the
				// count of order detail entries and "张"; three entries give "x3张".
				activity.textView22.setText("+"
					+ "￥"
					+ StringUtil.appendFloat(activity.detail.getRequestDetail()
						.getTicketMoney(), 2) + "x"
					+ activity.detail.getOrderDetailList().size() + "张");
				// A positive child count string such as "2" shows "+￥0.00x2张". Zero, a negative
				// number, null or non-numeric text hides the child row.
				try {
					if (Integer
						.parseInt(activity.detail.getOrderVoMap().getChildCount()) > 0) {
						activity.childrenLayout.setVisibility(View.VISIBLE);
						activity.textView24.setText("+"
							+ "￥0.00x"
							+ activity.detail.getOrderVoMap().getChildCount()
							+ "张");
					} else {
						activity.childrenLayout.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					activity.childrenLayout.setVisibility(View.GONE);
				}
				activity.textView12.setText("￥"
					+ new PriceCalculator().calculateBalance(
						activity.detail.getOrderVoMap().getAttribute2(),
						activity.detail.getAttributeList()));
				// An extra flag of "1" selects the first refund notice. Any other value, null
				// included, selects the second, general notice.
				if ("1".equals(activity.detail.getRequestDetail().getExtraFlag())) {
					activity.textView43.setText("因该班次为加班车，车站不支持退票");
				} else {
					activity.textView43
						.setText("手机端暂不支持网上退票，如需退票需前往电脑端(目前电脑端仅支持保定、北京、淮安的汽车票退票业务)");
				}
				// The grouped premiums feed the refund adapter, which is shown in listView3.
				activity.premiumGrouper = new PremiumGrouper(activity.detail);
				activity.orderRefundAdapter = new OrderRefundAdapter(activity,
					activity.premiumGrouper.groupPremiums());
				activity.orderDetailAdapter = new OrderDetailAdapter(activity,
					activity.detail.getOrderDetailList());
				activity.attributeAdapter = new AttributeAdapter(activity,
					activity.detail.getAttributeList());
				// The lists are paired in order: detail entries, attributes, refund premiums, then
				// the two pickup adapters.
				activity.listView1.setAdapter(activity.orderDetailAdapter);
				activity.listView2.setAdapter(activity.attributeAdapter);
				activity.listView3.setAdapter(activity.orderRefundAdapter);
				activity.listView4.setAdapter(activity.typeOneAdapter);
				activity.listView5.setAdapter(activity.typeTwoAdapter);
				activity.loadingLayout.setVisibility(View.GONE);
				// updateButtons receives the fully loaded detail, and only after that does the
				// refund layout become visible.
				activity.updateButtons(activity.detail);
				activity.refundLayout.setVisibility(View.VISIBLE);
				break;

			case 110:

				activity.startCity = new CityBean();
				activity.endCity = new CityBean();

				activity.startCity.setCityId(activity.detail.getRequestDetail()
					.getFkStartCityId());
				activity.startCity.setCityName(activity.detail.getRequestDetail()
					.getStartCity());
				activity.startCity.setCityPinyin(activity.detail.getRequestDetail()
					.getStartCityPinyinUrl());
				// The start end-type is fixed at "2", while the end city takes its type from the
				// request detail.
				activity.startCity.setEndTypeId("2");

				activity.endCity.setCityId(activity.detail.getRequestDetail().getEndId());
				activity.endCity.setCityName(activity.detail.getRequestDetail()
					.getEndCity());
				activity.endCity.setCityPinyin(activity.detail.getRequestDetail()
					.getEndCityPinyinUrl());
				activity.endCity.setEndTypeId(activity.detail.getRequestDetail()
					.getEndTypeId());

				activity.cancelLoadingDialog(false);

				// The pre-sale bean is read from preSaleUtil only at this point, so it is whatever
				// that object holds when 110 arrives.
				activity.preSale = activity.preSaleUtil.getPreSaleBean();

				// The receiving screen reads the keys startcity, endcity, presale and drvdate; the
				// drive date is always Constant.NEXTTIME.
				Intent buyIntent = new Intent(activity,
					LinesSearchResultActivity.class);
				buyIntent.putExtra("startcity", activity.startCity);
				buyIntent.putExtra("endcity", activity.endCity);
				buyIntent.putExtra("presale", activity.preSale);
				buyIntent.putExtra("drvdate", Constant.NEXTTIME);

				activity.startActivity(buyIntent);

				break;

			default:
				break;
		}
	}
}
