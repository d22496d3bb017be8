/*
 * Handles the reply to a single schedule check (code 103) on the search result screen. It hides
 * the loading dialog, reads the result from orderFillinUtil and branches on its code. Success
 * opens the order form, and a price change asks whether to continue. Code 000046 shows the server
 * note in a dialog, and any other code shows it as a tip.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.InvocationTargetException;

class LinesSearchResultHandler extends Handler {

	final LinesSearchResultActivity activity;

	LinesSearchResultHandler(LinesSearchResultActivity activity) {

		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 103:
			activity.cancelLoadingDialog(false);
			activity.filterOneSchBean = activity.orderFillinUtil
					.getFilterOneSch();
			// Any exception in the branches, such as a null result or detail, is caught and only
			// printed, leaving the screen as it is.
			try {
				if ("0".equals(activity.filterOneSchBean.getResult())) {
					try {
						// Errors from updateNewField are printed, and the form still opens with
						// the line bean unchanged.
						activity.lineItemBean = activity.orderFillinUtil
								.updateNewField(activity.lineItemBean);
						System.out.println("fanshe");
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}

					// 跳转填写页面
					Intent intent = new Intent(activity,
							OrderFillinActivity.class);
					intent.putExtra("lineitem", activity.lineItemBean);
					intent.putExtra("filterone", activity.filterOneSchBean);
					intent.putExtra("startcity", activity.startCity);
					intent.putExtra("endcity", activity.endCity);
					activity.startActivity(intent);
				} else if ("3".equals(activity.filterOneSchBean.getResult())) {
					try {
						// A price that fails to parse leaves newPrice unchanged, and the dialog
						// still shows the raw text.
						activity.newPrice = Float.parseFloat(activity.filterOneSchBean.getDetail().getTicketPriceNew());
					} catch (Exception e) {
					}
					activity.showChooseDoubleDialog(
							2,
							"该班次票价发生变化，新票价为￥"
									+ activity.filterOneSchBean.getDetail().getTicketPriceNew(),
							"继续购票", new LinesSearchDialogClickListener(activity),
							"其他班次", new LinesSearchDialogClickListener(activity), true);
				} else if ("000046"
						.equals(activity.filterOneSchBean.getResult().trim())) {
					activity.showChooseDoubleDialog(1,
							activity.filterOneSchBean.getResultNote(), "知道了",
							new LinesSearchDialogClickListener(activity), "", null, true);
				} else {
					activity.tip(activity.filterOneSchBean.getResultNote());
				}
			} catch (Exception e) {
				System.out.println("参数错误");
			}
			break;
		}
	}

}
