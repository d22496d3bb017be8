/*
 * Handles code 103 posted by RefundDetailActivity's RefundRequest. It reads the parsed refund
 * detail back from the controller and binds it to the activity's list. On result "0" the bean
 * formats itself and the first entry starts expanded. Per-entry titles show only when there is
 * more than one entry. Any other result leaves the list unset, and other codes are ignored.
 */
package com.melritix.ct_trip.orders.activity;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.orders.adapter.RefundDetailAdapter;
import com.melritix.ct_trip.orders.bean.refunddetail.RefundDetailBean;

import java.util.List;

class DetailResultHandler extends Handler {

    final RefundDetailActivity activity;

    DetailResultHandler(RefundDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 103://获取退票详情
                activity.detailBean = activity.controller.getRefundDetail();
                if ("0".equals(activity.detailBean.getResult())) {//success
                    activity.detailBean.formatSelf();
                    List<RefundDetailBean.Detail> detailList = activity.detailBean.getDetail();
                    // An empty list expands nothing but still gets an adapter, with titles hidden.
                    if (detailList.size() > 0) {
                        detailList.get(0).setExpend(true);
                    }
                    activity.adapter = new RefundDetailAdapter(activity, detailList);
                    if (detailList.size() > 1) {
                        activity.adapter.setTitleVisible(true);
                    }
                    else {
                        activity.adapter.setTitleVisible(false);
                    }

                    activity.listView.setAdapter(activity.adapter);
                }

                break;
            default:
                break;
        }
    }
}
