/*
 * Writes straight into the fields and views of the owning MyOrderDetailFailToPayActivity, on the
 * Looper of the thread that created the handler. Message 103 takes the order detail from the
 * activity's detailRequest, fills the text views and three list adapters, and hides the loading
 * layout. Message 110 builds start and end CityBean objects from the detail that 103 stored, so
 * 103 has to run first or detail is still unset. It then reads the pre-sale bean from
 * routeQueryTask and starts LinesSearchResultActivity. Any other message code does nothing.
 */
package com.melritix.ct_trip.orders;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.orders.adapter.AttributeAdapter;
import com.melritix.ct_trip.orders.adapter.OrderDetailAdapter;
import com.melritix.ct_trip.orders.adapter.OrderRefundAdapter;
import com.melritix.ct_trip.orders.request.PremiumGrouper;
import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;

/**
 * Fills the unpaid order detail screen and opens the line search for a rebooking.
 */
class FailToPayDetailHandler extends Handler {

	/**
	 * The activity whose public fields this handler reads and assigns; it is held by a strong
	 * reference for the handler's lifetime.
	 */
	final MyOrderDetailFailToPayActivity activity;

	FailToPayDetailHandler(MyOrderDetailFailToPayActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {

			case 103:
				// The detail is kept on the activity so that case 110 can reuse it later to build
				// the search cities.
				activity.detail = activity.detailRequest.getOrderDetail().getDetail();
				activity.scrollView.setVisibility(View.VISIBLE);

				activity.endCityText.setText(activity.detail.getOrderVoMap()
					.getOrderCode());
				activity.drvDateText.setText(activity.detail.getOrderVoMap()
					.getOthOrderStatus());
				activity.drvDateView.setText(activity.detail.getRequestDetail()
					.getStartDate()
					+ "  "
					+ activity.detail.getRequestDetail().getStartTime());
				// The start city and start station are trimmed and cut to length 60. Any
				// exception, such as a null value failing on trim, leaves the view empty and the
				// rest of the fill goes on.
				try {
					activity.drvWeekText.setText(StringUtil
						.cutStringByLength(
							activity.detail.getRequestDetail().getStartCity()
								.trim(), 60));
				} catch (Exception e) {
					activity.drvWeekText.setText("");
				}
				try {
					activity.seatText.setText(StringUtil.cutStringByLength(
						activity.detail.getRequestDetail().getStartStation()
							.trim(), 60));
				} catch (Exception e) {
					activity.seatText.setText("");
				}
				// The first arrival text uses the real city name if it is set, then the end city,
				// and otherwise an empty string; here null checks stand in for the try blocks used
				// above.
				if (activity.detail.getRequestDetail().getRealCityName() != null) {
					activity.priceText
						.setText(StringUtil.cutStringByLength(activity.detail
							.getRequestDetail().getRealCityName().trim(), 60));
				} else if (activity.detail.getRequestDetail().getEndCity() != null) {
					activity.priceText
						.setText(StringUtil.cutStringByLength(activity.detail
							.getRequestDetail().getEndCity().trim(), 60));
				} else {
					activity.priceText.setText("");
				}
				// The second arrival text uses the end city first, then the end station. With a
				// real city name and an end city both set, the two views show different values;
				// with only the end city set, both show it.
				if (activity.detail.getRequestDetail().getEndCity() != null) {
					activity.ticketCountText.setText(StringUtil
						.cutStringByLength(activity.detail.getRequestDetail()
							.getEndCity().trim(), 60));
				} else if (activity.detail.getRequestDetail().getEndStation() != null) {
					activity.ticketCountText.setText(StringUtil
						.cutStringByLength(activity.detail.getRequestDetail()
							.getEndStation().trim(), 60));
				} else {
					activity.ticketCountText.setText("");
				}
				activity.busTypeText.setText(activity.detail.getRequestDetail()
					.getBusType());
				activity.amountText.setText(activity.detail.getOrderVoMap()
					.getReceUserName());
				activity.payText.setText(new TextMasker().maskIdCard(activity.detail
					.getOrderVoMap().getReceUserCardCode()));
				activity.statusText.setText(new TextMasker()
					.maskPhone(activity.detail.getOrderVoMap()
						.getReceUserContact()));
				// The adult line joins "+￥", the ticket money passed through appendFloat with 2,
				// "x", the number of order detail entries and "张". Two entries make the line end
				// in "x2张".
				activity.luggageText.setText("+"
					+ "￥"
					+ StringUtil.appendFloat(activity.detail.getRequestDetail()
						.getTicketMoney(), 2) + "x"
					+ activity.detail.getOrderDetailList().size() + "张");

				// The child count arrives as a string. A positive count such as "3" shows the
				// child row as "+￥0.00x3张". Zero, a negative number, null or non-numeric text
				// (parseInt throws) hides the row.
				try {
					if (Integer.parseInt(activity.detail.getOrderVoMap()
						.getChildCount()) > 0) {
						activity.childrenLayout.setVisibility(View.VISIBLE);
						activity.noteText.setText("+"
							+ "￥0.00x"
							+ activity.detail.getOrderVoMap().getChildCount()
							+ "张");
					} else {
						activity.childrenLayout.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					activity.childrenLayout.setVisibility(View.GONE);
				}
				activity.timeText.setText("￥"
					+ new PriceCalculator().calculateBalance(
						activity.detail.getOrderVoMap().getAttribute2(),
						activity.detail.getAttributeList()));
				// The grouper is stored as detailTask, and its grouped premiums feed the
				// OrderRefundAdapter kept as priceAdapter.
				activity.detailTask = new PremiumGrouper(activity.detail);
				activity.priceAdapter = new OrderRefundAdapter(activity,
					activity.detailTask.groupPremiums());

				activity.detailAdapter = new OrderDetailAdapter(activity,
					activity.detail.getOrderDetailList());
				activity.seatAdapter = new AttributeAdapter(activity,
					activity.detail.getAttributeList());

				// Lists and adapters are not paired by name: detailAdapter goes to ticketList,
				// seatAdapter to priceList and priceAdapter to stopList.
				activity.ticketList.setAdapter(activity.detailAdapter);
				activity.priceList.setAdapter(activity.seatAdapter);
				activity.stopList.setAdapter(activity.priceAdapter);

				// The loading layout is hidden last, after all text and lists are set.
				activity.loadingLayout.setVisibility(View.GONE);

				break;
			case 110:

				// New CityBean objects are made on each message, so a repeated 110 replaces the
				// earlier beans instead of changing them.
				activity.startCity = new CityBean();
				activity.endCity = new CityBean();
				activity.startCity.setCityId(activity.detail.getRequestDetail()
					.getFkStartCityId());
				activity.startCity.setCityName(activity.detail
					.getRequestDetail().getStartCity());
				activity.startCity.setCityPinyin(activity.detail
					.getRequestDetail().getStartCityPinyinUrl());
				// The start end-type is fixed at "2", while the end city takes its type from the
				// request detail.
				activity.startCity.setEndTypeId("2");

				activity.endCity.setCityId(activity.detail.getRequestDetail()
					.getEndId());
				activity.endCity.setCityName(activity.detail.getRequestDetail()
					.getEndCity());
				activity.endCity.setCityPinyin(activity.detail
					.getRequestDetail().getEndCityPinyinUrl());
				activity.endCity
					.setEndTypeId(activity.detail.getRequestDetail()
						.getEndTypeId());

				activity.cancelLoadingDialog(false);

				// The pre-sale bean is read only at this point, so it is whatever routeQueryTask
				// holds when message 110 arrives.
				activity.preSale = activity.routeQueryTask.getPreSaleBean();

				// The receiving screen has to read the keys startcity, endcity, presale and
				// drvdate; the drive date is always Constant.NEXTTIME. Passing CityBean as an
				// extra requires it to be Serializable or Parcelable.
				Intent i = new Intent(activity, LinesSearchResultActivity.class);
				i.putExtra("startcity", activity.startCity);
				i.putExtra("endcity", activity.endCity);
				i.putExtra("presale", activity.preSale);
				i.putExtra("drvdate", Constant.NEXTTIME);

				activity.startActivity(i);

				break;

		}
	}
}
