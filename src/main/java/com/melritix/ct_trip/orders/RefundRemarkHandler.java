/*
 * Handles the refund-remark request replies for MyOrderDetailPaidActivity. Codes 102 and 109 show
 * network and internal error tips. Code 113 reads the notice from refundRequest and opens
 * WebViewActivity with the remark as url_data, content_flag 11 and a title, but only when the
 * result is "0" and the detail flag is "1".
 */
package com.melritix.ct_trip.orders;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.widget.ads.WebViewActivity;

/**
 * Shows the refund remark page, or a tip when it cannot be loaded.
 */
class RefundRemarkHandler extends Handler {

	final MyOrderDetailPaidActivity activity;

	RefundRemarkHandler(MyOrderDetailPaidActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {

			case 102:
				activity.tip("获取退票说明网络错误");
				break;

			case 109:
				activity.tip("获取退票说明内部错误");
				break;

			case 113:

				activity.refundRemark = activity.refundRequest
					.getRefundNotice();
				// Success needs a result of exactly "0"; a null notice or any other result gives
				// the failure tip.
				if (activity.refundRemark == null || !("0".equals(activity.refundRemark.getResult()))) {
					activity.tip("获取退票说明失败");
				} else {
					// Even with result "0", any flag other than "1" gives the failure tip instead
					// of opening the page.
					if ("1".equals(activity.refundRemark.getDetail().getFlag())) {
						Intent i = new Intent(activity, WebViewActivity.class);
						i.putExtra(
							"url_data", activity.refundRemark.getDetail()
								.getRefundRemark());
						i.putExtra("content_flag", 11);
						i.putExtra("title", "退票说明");
						activity.startActivity(i);
					} else {
						activity.tip("获取退票说明失败");
					}
				}
			default:
				break;
		}
	}
}
