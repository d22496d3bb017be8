/*
 * Handles the two buttons of the pending-order dialog on the order fill-in screen. The first
 * button leaves this screen for HomeActivity, and the second submits the new order anyway. It
 * reads and writes fields of the owning OrderFillinActivity directly, so the price, red packet,
 * coupon, pickup and passenger data must already be set when it is clicked.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * @Title:ChooseDoubleDialogListener.java
 * @Description:带两个按钮的选择dialog
 */
class ChooseDoubleDialogListener implements View.OnClickListener {
	final OrderFillinActivity activity;

	ChooseDoubleDialogListener(OrderFillinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_common_choose_first:
			Intent paydetailIntent = new Intent(activity, HomeActivity.class);
			// The static flags are set before HomeActivity is started, and the dialog is hidden
			// before this screen finishes.
			Constant.ORDERREFRESH = true;
			Constant.ISFROMORDERFILLIN = true;
			activity.startActivity(paydetailIntent);
			activity.chooseDialog.hide();
			activity.finish();
			break;
		case R.id.dialog_common_choose_second:
			activity.showLoadingDialog(true);

			if (activity.redPacketPay != null) {
				Double minRedPacket = Double
						.parseDouble(activity.redPacketPay.getRedPacketValue());
				Double totalPriceD = Double.parseDouble(activity.currentOrderPrice);
				// If the red packet covers the whole price, the coupon is dropped; otherwise a
				// coupon worth more than what is left is cut down. For example, if sub gives 30
				// and the coupon's canUseMoney is 40, it becomes "30.0". With no red packet, the
				// coupon passes unchanged.
				if (CalculateUtil.sub(totalPriceD, minRedPacket) <= 0) {
					activity.selectedCoupon = null;
				} else if (activity.selectedCoupon != null
						&& CalculateUtil.sub(totalPriceD, minRedPacket) < Double
								.parseDouble(activity.selectedCoupon
										.getCanUseMoney())) {
					activity.selectedCoupon
							.setCanUseMoney(CalculateUtil.sub(totalPriceD.doubleValue(),
									minRedPacket.doubleValue()) + "");
				}
			}
			// The first pickup passenger takes the contact mobile before submission, and get(0)
			// needs that list to be non-empty.
			ResponseCommonVisitorsBean.VisitorsListItem firstVisitorsListItem = activity.pickupFragment
					.getPassengers2().getPassengers().get(0);
			firstVisitorsListItem.setMobile(activity.pickupFragment.getContactMobile());
			activity.handlerFillinUtil.doGetSubmitOrder(activity.lineItem,
					activity.filterOneSch, activity.startCity,
					activity.endCity, activity.passengerListFragment.getAllPassengers(),
					firstVisitorsListItem, true, activity.currentOrderPrice,
					activity.childSeatCount, activity.selectedCoupon,
					activity.redPacketPay, activity.memberActionsInfo);
			activity.chooseDialog.hide();
			break;
		default:
			break;
		}
	}}
