/*
 * Handles a refund row's expand check box: it stores the new state on the row's Detail and shows
 * or hides that row's sections. For status "3", expanding shows the divider, refund detail and
 * refund info together; for other statuses it shows only the divider and refund info. It does
 * nothing while the owning adapter's binding flag is set, so getView's own setChecked call is
 * ignored.
 */
package com.melritix.ct_trip.orders.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.melritix.ct_trip.orders.bean.refunddetail.RefundDetailBean;

class RefundCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final RefundDetailBean.Detail detail;
    private final RefundDetailHolder holder;
    final RefundDetailAdapter owner;

    RefundCheckListener(RefundDetailAdapter owner, RefundDetailBean.Detail detail, RefundDetailHolder holder) {
        this.owner = owner;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!owner.binding) {
            // The expanded state is kept on the Detail rather than the view, so getView can
            // restore it when the row is rebound or recycled.
            detail.setExpend(isChecked);
            if ("3".equals(detail.getRefundStatus())) {
                if (isChecked) {
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.refundDetailLayout.setVisibility(View.VISIBLE);
                    holder.refundInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                    holder.refundDetailLayout.setVisibility(View.GONE);
                    holder.refundInfoLayout.setVisibility(View.GONE);
                }
            } else {
                if (isChecked) {
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.refundDetailLayout.setVisibility(View.GONE);
                    holder.refundInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                    holder.refundDetailLayout.setVisibility(View.GONE);
                    holder.refundInfoLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
