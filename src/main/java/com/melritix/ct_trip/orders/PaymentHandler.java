/*
 * Main-thread message handler that drives the order payment detail screen. Requests and receivers
 * post integer codes, and each case reads the result that the activity's request objects already
 * hold, then updates the activity's fields and views. Code 103 fills the screen from the fetched
 * detail, starts the countdown service and builds the three lists. Code 90 checks the status again
 * and either opens the payment screen or reports the order as cancelled. The other codes show
 * tips, toggle the loading dialog or close the screen. Case 90 reads orderDetail, which case 103
 * sets.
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
import com.melritix.ct_trip.tk.activity.OrderPayActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;

class PaymentHandler extends Handler{
    /**
     * Owning activity. RefreshFinishListener also reaches it through this field.
     */
    final MyOrderDetailPaymentsActivity activity;
    
    PaymentHandler(MyOrderDetailPaymentsActivity myOrderDetailPaymentsActivity){
        this.activity = myOrderDetailPaymentsActivity;
    }
    
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) // what读取Handler内消息标识码
		{
		case 90:// 重新支付
			// The status request must already hold its response when 90 is posted. The response is
			// kept on the activity.
			activity.orderResponse = activity.orderStatusRequest.getOrderStatus();
			String pesOrderId = activity.orderResponse.getDetail().getOrderVoMap().getOrderId();
			String payStatus = activity.orderResponse.getDetail().getOrderVoMap().getPayStatus().toString().trim();
			String resultStuse = activity.orderResponse.getDetail().getOrderVoMap().getOrderStatus().toString().trim();
			
			// Only value 9 (still waiting for payment) allows paying again.
			int statusValue = OrderStatusHelper.computeStatus(resultStuse, payStatus);
			
			// For example, order status 1 with payment status 1 gives 9 and opens payment. Any
			// other pair, including the unmatched -1, shows the cancelled dialog.
			if (9 == statusValue)
			{
				// The line and schedule beans are sent empty. Only the two cities are rebuilt,
				// from the orderDetail that case 103 stored.
				activity.lineItem = new LineItemBean();
				activity.filterOneSch = new FilterOneSchBean();
				
				activity.startCity = new CityBean();
				activity.startCity.setCityId(activity.orderDetail.getRequestDetail().getFkStartCityId());
				activity.startCity.setCityPinyin(activity.orderDetail.getRequestDetail().getStartCityPinyinUrl());
				activity.startCity.setCityName(activity.orderDetail.getRequestDetail().getStartCity());
				// A failure to read or set the station name is ignored, so the payment screen
				// still opens without it.
				try {
					activity.startCity.setStationName(activity.orderDetail.getRequestDetail().getStartStation());
				} catch (Exception ex) {
				}

				activity.endCity = new CityBean();
				activity.endCity.setCityId(activity.orderDetail.getRequestDetail().getEndId());
				activity.endCity.setCityPinyin(activity.orderDetail.getRequestDetail().getEndCityPinyinUrl());
				activity.endCity.setCityName(activity.orderDetail.getRequestDetail().getEndCity());
				activity.endCity.setEndTypeId(activity.orderDetail.getRequestDetail().getEndTypeId());
				try {
					activity.endCity.setStationName(activity.orderDetail.getRequestDetail().getEndStation());
				} catch (Exception ex) {
				}
				// The orderid extra comes from the freshly fetched status, not from the activity's
				// own orderId. The detail screen is finished after the payment screen starts.
				Intent intent = new Intent(activity,
						OrderPayActivity.class);
				intent.putExtra("startcity", activity.startCity);
				intent.putExtra("endcity", activity.endCity);
				intent.putExtra("lineitem", activity.lineItem);
				intent.putExtra("filteronesch", activity.filterOneSch);
				intent.putExtra("lasttimetag", Constant.LASTTIME_FROM_ORDER);
				intent.putExtra("orderid", pesOrderId);
				activity.startActivity(intent);
				activity.finish();
			} else // 已取消
			{
				activity.showChooseDoubleDialog(
						1, "该订单已取消，请重新下单",
						"知道了", new RefreshFinishListener(this), "", null, false);
			}
			// This runs on both branches, after the payment screen is started or the dialog is
			// shown.
			activity.cancelLoadingDialog(false);
			break;
		case 89:
			activity.tip("确认订单失败，请重试！");
			break;
		case 98:// 取消成功
			activity.tip("订单取消成功！");
			// The refresh flag is set in the same message as the tip and finish.
			activity.finish();
			Constant.ORDERREFRESH = true;
			break;
		case 99:// 付款时间到
			// Any exception from the tip or finish is swallowed.
			try {
				activity.tip("付款时间到");
				Constant.ORDERREFRESH = true;
				activity.finish();
			} catch (Exception ex) {
			}
			break;
		case 100:
			activity.showLoadingDialog(false);
			break;
		case 101:
			activity.cancelLoadingDialog(false);
			break;
		case 102:
			activity.tip("网络异常，请稍后重试！");
			break;
		case 103:
			// The detail is stored on the activity so that case 90 can rebuild the cities from it
			// later.
			activity.orderDetail = activity.orderDetailRequest.getOrderDetail().getDetail();
			activity.busTypeText.setText(activity.orderDetail.getRequestDetail().getBusType());
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.endCityText.setText(activity.orderDetail.getOrderVoMap().getOrderCode());
			activity.driveDateText.setText(activity.orderDetail.getOrderVoMap().getOthOrderStatus());
			// Shows the start date and time separated by two spaces.
			activity.driveDateTv.setText(new StringBuilder(String.valueOf(activity.orderDetail.getRequestDetail().getStartDate())).append("  ").append(activity.orderDetail.getRequestDetail().getStartTime()).toString());
			// A null start city makes trim() throw, and the catch then clears the label.
			try {
				String startCityName = activity.orderDetail.getRequestDetail().getStartCity().trim();
				activity.driveWeekTv.setText(StringUtil.cutStringByLength(startCityName, 60));
			} catch (Exception ex) {
				activity.driveWeekTv.setText("");
			}

			try {
				String startCityStationName = activity.orderDetail.getRequestDetail().getStartStation().trim();
				activity.textView6.setText(StringUtil.cutStringByLength(startCityStationName,60));
			} catch (Exception ex) {
				activity.textView6.setText("");
			}

			// The destination label prefers the real city name, then the end city. textView9 below
			// prefers the end city, then the end station.
			if (activity.orderDetail.getRequestDetail().getRealCityName() != null)
				activity.textView8.setText(StringUtil.cutStringByLength(activity.orderDetail.getRequestDetail().getRealCityName().trim(), 60));
			else if (activity.orderDetail.getRequestDetail().getEndCity() != null)
				activity.textView8.setText(StringUtil.cutStringByLength(activity.orderDetail.getRequestDetail().getEndCity().trim(), 60));
			else
				activity.textView8.setText("");

			if (activity.orderDetail.getRequestDetail().getEndCity() != null)
				activity.textView9.setText(StringUtil.cutStringByLength(activity.orderDetail.getRequestDetail().getEndCity().trim(), 60));
			else if (activity.orderDetail.getRequestDetail().getEndStation() != null)
				activity.textView9.setText(StringUtil.cutStringByLength(activity.orderDetail.getRequestDetail().getEndStation().trim(), 60));
			else
				activity.textView9.setText("");
			activity.textView16.setText(activity.orderDetail.getOrderVoMap().getReceUserName());
			// The ID card number and the phone number are masked before display.
			activity.textView18.setText(new TextMasker().maskIdCard(activity.orderDetail.getOrderVoMap().getReceUserCardCode()));
			activity.textView20.setText(new TextMasker().maskPhone(activity.orderDetail.getOrderVoMap().getReceUserContact()));
			// Shows the unit ticket price formatted to two places, times the number of detail
			// entries. For example, with two entries the text ends in x2张.
			activity.textView22.setText(new StringBuilder("+￥").append(
					StringUtil.appendFloat(activity.orderDetail.getRequestDetail().getTicketMoney(), 2)).append("x")
					.append(activity.orderDetail.getOrderDetailList().size()).append("张").toString());
			try {
				// A missing or non-numeric child count lands in the catch and hides the child row,
				// the same as zero.
				int childTicket = Integer.parseInt(activity.orderDetail.getOrderVoMap().getChildCount());
				if (childTicket > 0) {
					activity.childLayout.setVisibility(View.VISIBLE);
					activity.textView24.setText(new StringBuilder("+￥0.00x").append(activity.orderDetail.getOrderVoMap().getChildCount()).append("张").toString());
				} else {
					activity.childLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				activity.childLayout.setVisibility(View.GONE);
			}
			activity.textView12.setText(new StringBuilder("￥").append(
					new PriceCalculator().calculateBalance(activity.orderDetail.getOrderVoMap().getAttribute2(),activity.orderDetail.getAttributeList())).toString());
			
            // The remaining seconds are stored in a static field, so every instance of the
            // activity shares them. A non-numeric value throws here.
            MyOrderDetailPaymentsActivity.payTimeState = Integer.parseInt(activity.orderDetail.getPayRemainTime().getLastTime());
			if (MyOrderDetailPaymentsActivity.payTimeState > 0) {
				activity.payTimeLayout.setVisibility(View.VISIBLE);
				activity.payTimeImage.setVisibility(View.VISIBLE);
				// Starts the countdown service by action string. It passes the seconds as an int
				// extra and the activity's action as the tag.
				Intent intent = new Intent();
				  intent.putExtra("time", MyOrderDetailPaymentsActivity.payTimeState);
				  intent.putExtra("tag", activity.orderPaymentsAction);
				  intent.setAction("common.CountdownService");
				  activity.startService(intent);
			} else {
				// At zero or below, no countdown starts and the expired dialog is shown instead.
				activity.payTimeLayout.setVisibility(View.GONE);
				activity.payTimeImage.setVisibility(View.GONE);
				activity.showPayTimeExpiredDialog();
			}
			
			// The refund list uses the premiums grouped from the detail, while the other two lists
			// use the detail and attribute lists as they arrive.
			activity.premiumGrouper = new PremiumGrouper(activity.orderDetail);
			activity.refundAdapter = new OrderRefundAdapter(activity,activity.premiumGrouper.groupPremiums());
			activity.orderDetailAdapter = new OrderDetailAdapter(activity,activity.orderDetail.getOrderDetailList());
			activity.attributeAdapter = new AttributeAdapter(activity,activity.orderDetail.getAttributeList());
			activity.listView1.setAdapter(activity.orderDetailAdapter);
			activity.listView2.setAdapter(activity.attributeAdapter);
			activity.listView3.setAdapter(activity.refundAdapter);
			activity.loadingLayout.setVisibility(View.GONE);
			// attribute2 is split on commas and each piece is printed to standard output.
			activity.attributeArray = activity.orderDetail.getOrderVoMap().getAttribute2().split(",");
			for(int i= 0;i<activity.attributeArray.length;i++){
				System.out.println(activity.attributeArray[i]);
			}
			break;
		case 94:
			// Code 94 shows the cancel result note and keeps the screen open; code 93 also closes
			// it.
			String result = activity.cancelRequest.getCanlOrder().getResultNote();
			// The activity stays open after this tip.
			activity.tip(result);
			break;
		case 93:
			// cancelRequest must have been set, as CancelOrderClickListener does, before 93 or 94
			// arrives.
			String result1 = activity.cancelRequest.getCanlOrder().getResultNote();
			activity.tip(result1);
			activity.finish();
			break;
		// Codes with no case here are ignored.
		default:
			break;
		}
		
	}

}
