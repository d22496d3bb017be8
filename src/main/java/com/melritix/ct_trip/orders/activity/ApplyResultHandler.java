/*
 * Turns the replies posted by RefundApplyActivity's apply-side RefundRequest into UI changes on
 * that activity. The handler matches each message code and reads the parsed result back from the
 * controller's getters, not from the Message. The refund reasons go to the reason fragment. The
 * submit result chooses a dialog and its navigation listeners. The refund notice opens a
 * WebViewActivity. Codes 102, 109 and 110 also close the loading dialog that the commit button
 * opened.
 */
package com.melritix.ct_trip.orders.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.widget.ads.WebViewActivity;

class ApplyResultHandler extends Handler {
    final RefundApplyActivity activity;

    ApplyResultHandler(RefundApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 102://网络错误
                activity.cancelLoadingDialog(false);
                activity.loge("网络错误");
                break;
            case 103://获取退票原因
                // The reasons are kept on the activity and also handed to the reason fragment; the
                // commit button later looks for a checked entry in the fragment's reasonBean.
                activity.reasonBean = activity.applyController.getRefundReason();
                activity.showReasonFragment(activity.reasonBean);
                break;
            case 109://内部错误
                activity.cancelLoadingDialog(false);
                activity.loge("内部错误");
                break;
            case 110://获取退款结果
                activity.cancelLoadingDialog(false);
                activity.ticketBean = activity.applyController.getRefundTicket();
                // Result "0" shows a one-button dialog whose listener opens the refund detail page
                // and finishes this activity.
                if ("0".equals(activity.ticketBean.getResult())) {
                    activity.showChooseDoubleDialog(1, "恭喜，申请退票成功", "知道了", new DetailNavigateListener(activity), "", null, true);
                }
                else {
                    // A blank result is only logged, and no dialog is shown.
                    if ("".equals(activity.ticketBean.getResult().trim())) {
                        activity.loge("返回数据格式错误");
                    }
                    else if ("000166".equals(activity.ticketBean.getResult())) {//通知重新获取订单状态
                        activity.showChooseDoubleDialog(1, activity.ticketBean.getResultNote(), "知道了", new OrderDetailNavigateListener(activity), "", null, true);
                    }
                    else if ("0001672".equals(activity.ticketBean.getResult())) {
                        // Result "0001672" gets two buttons: the first opens the refund detail
                        // page, and the second returns to the paid-order page.
                        activity.showChooseDoubleDialog(2, activity.ticketBean.getResultNote(), "查看退票", new DetailNavigateListener(activity), "再次申请", new OrderDetailNavigateListener(activity), true);
                    }
                    else if ("0001671".equals(activity.ticketBean.getResult())) {
                        activity.showChooseDoubleDialog(1, activity.ticketBean.getResultNote(), "知道了", new OrderDetailNavigateListener(activity), "", null, true);
                    }
                    else {
                        // Any other result shows the server's note with a button that has no
                        // listener attached.
                        activity.showChooseDoubleDialog(1, activity.ticketBean.getResultNote(), "知道了", null, "", null, true);
                    }
                }
                break;
            case 113://退票说明
                activity.noticeBean = activity.applyController.getRefundNotice();
                // A null bean and a non-"0" result both show the same failure tip; so does a
                // detail flag other than "1" below.
                if (activity.noticeBean == null || !"0".equals(activity.noticeBean.getResult())) {
                    activity.tip("获取退票说明失败");
                }
                else {
                    if ("1".equals(activity.noticeBean.getDetail().getFlag())) {
                        // With flag "1", the remark is passed to WebViewActivity as url_data,
                        // together with content_flag 11 and a title.
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url_data", activity.noticeBean.getDetail().getRefundRemark());
                        intent.putExtra("content_flag", 11);
                        intent.putExtra("title", "退票说明");
                        activity.startActivity(intent);
                    }
                    else {
                        activity.tip("获取退票说明失败");
                    }
                }
                break;
        }
    }
}
