/*
 * Receives insurance-related messages for the order fill-in screen and applies them to the owning
 * OrderFillinActivity. Each message first hides the loading view and then passes through
 * BaseHandler. Only when that leaves handled false is msg.what examined here.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Context;
import android.os.Message;

import com.melritix.ct_trip.common.BaseHandler;
import com.melritix.ct_trip.tk.bean.fillin.CheckMemberInsuranceBean;

/**
 * @Title:OrderFillinCallbackImpl.java
 * @Description:保险回调
 */

class OrderFillinCallbackImpl extends BaseHandler {
	final OrderFillinActivity activity;

	OrderFillinCallbackImpl(OrderFillinActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		super.handleMessage(msg);
		if (!handled) {
			switch (msg.what) {
			case 103:
				// Code 103 fetches the city's sellable insurance and lets the activity fill in its
				// defaults. It hands the result to the passenger list only when it is non-null.
				activity.cityInsurance = activity.insuranceUtil
						.getCityCanSellInsurance();
				activity.cityInsurance = activity.fillInsuranceDefaults(activity.cityInsurance);
				if (activity.cityInsurance != null) {
					activity.passengerListFragment.setCityInsurance(activity.cityInsurance);
				}
				break;
			case 102:
				activity.cancelLoadingDialog(true);
				showError("网络错误");
				break;
			case 109:
				activity.cancelLoadingDialog(true);
				showError("内部错误");
				break;
			case 107:
				// Here code 107 comes from callbackFillinUtil, not insuranceUtil,
				// and it binds without a null check.
				CheckMemberInsuranceBean mCheckMemberInsuranceBean = activity.callbackFillinUtil.getCheckMemberInsuranceBean();
				activity.passengerListFragment.onCheckMemberInsurance(mCheckMemberInsuranceBean);
				break;
			default:
				break;
			}
		}
	}

}
