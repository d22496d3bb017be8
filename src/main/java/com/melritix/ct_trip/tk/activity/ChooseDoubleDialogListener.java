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
			// These static flags are set before HomeActivity starts so it can see the request to
			// refresh orders and where the user came from.
			Constant.ORDERREFRESH = true;
			Constant.ISFROMORDERFILLIN = true;
			activity.startActivity(paydetailIntent);
			activity.chooseDialog.hide();
			activity.finish();
			break;
		case R.id.dialog_common_choose_second:
			activity.showLoadingDialog(true);

			// The same red packet cap is used as in handler case 113, since this button continues
			// the submit that was paused by the unpaid-order prompt.
			if (activity.redPacketInfo != null) {
				Double minRedPacket = Double
						.parseDouble(activity.redPacketInfo.getRedPacketValue());
				Double totalPriceD = Double.parseDouble(activity.totalPrice);
				if (CalculateUtil.sub(totalPriceD, minRedPacket) <= 0) {
					activity.usableRedPacket = null;
				} else if (activity.usableRedPacket != null
						&& CalculateUtil.sub(totalPriceD, minRedPacket) < Double
								.parseDouble(activity.usableRedPacket
										.getCanUseMoney())) {
					activity.usableRedPacket
							.setCanUseMoney(CalculateUtil.sub(totalPriceD.doubleValue(),
									minRedPacket.doubleValue()) + "");
				}
			}
			// This throws if the passenger list is empty. No exception is caught here.
			ResponseCommonVisitorsBean.VisitorsListItem firstVisitorsListItem = activity.passengerView
					.getPassengerList().getPassengers().get(0);
			firstVisitorsListItem.setMobile(activity.passengerView.getContactMobile());
			activity.orderRequest.doGetSubmitOrder(activity.lineItem,
					activity.filterOneSch, activity.startCity,
					activity.endCity, activity.insuranceView.getSelectedInsurance(),
					firstVisitorsListItem, true, activity.totalPrice,
					activity.extraInfo, activity.usableRedPacket,
					activity.redPacketInfo, activity.memberActionsInfoBean);
			activity.chooseDialog.hide();
			break;
		default:
			break;
		}
	}}
