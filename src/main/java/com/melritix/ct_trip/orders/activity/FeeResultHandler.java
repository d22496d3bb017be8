/*
 * Fills RefundApplyActivity's fee fragment from the replies of its fee-side RefundRequest. Code
 * 107 writes either the refund amount or a failure text. Code 112 shows the refund-process remark,
 * or hides the notice area. Any other code writes an error text into the fee field.
 */
package com.melritix.ct_trip.orders.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FeeResultHandler extends Handler {
    final RefundApplyActivity activity;

    FeeResultHandler(RefundApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 107://获取退票费用
                activity.feeBean = activity.detailController.getRefundFee();
                // An amount appears only when the result is "0" and the detail flag is "success";
                // for example, a RefundMoney of 12.5 is shown as ￥12.5, and every other outcome
                // shows the failure text.
                if ("0".equals(activity.feeBean.getResult())) {
                    if ("success".equals(activity.feeBean.getDetail().getFlag())) {//获取手续费成功
                        activity.feeFragment.setFeeText("￥" + activity.feeBean.getDetail().getRefundMoney());
                    }
                    else {
                        if (activity.feeBean.getDetail().getFailReason() != null) {//获取手续费失败
                            activity.feeFragment.setFeeText("获取手续费失败");
                        }
                        else {
                            activity.feeFragment.setFeeText("获取手续费失败");
                        }
                    }
                }
                else {//获取手续费失败
                    activity.feeFragment.setFeeText("获取手续费失败");
                }
                break;
            case 112://获取退票流程
                activity.feeNoticeBean = activity.detailController.getRefundFeeNotice();

                // All three conditions must hold for the remark to show; otherwise the notice uses
                // GONE, so it takes no layout space.
                if (activity.directionFragment != null && "0".equals(activity.feeNoticeBean.getResult()) && "success".equals(activity.feeNoticeBean.getDetail().getFlag())) {
                    activity.feeFragment.setFeeNotice(activity.feeNoticeBean.getDetail().getRefundModelRemark());
                    activity.feeFragment.setNoticeVisibility(View.VISIBLE);
                }
                else {
                    activity.feeFragment.setNoticeVisibility(View.GONE);
                }
                break;
            default:
                activity.feeFragment.setFeeText("获取手续费错误");
                break;
        }
    }
}
